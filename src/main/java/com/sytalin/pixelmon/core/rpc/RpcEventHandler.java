/*
 * Reacts to presence connection events. onUser marks Pixelmon's rich presence as available, active
 * and not initing, and logs the user id. It then stores the id in ModpackState.discordUserId
 * and username#discriminator in discordUserName before setting a loading state. onError prints the
 * event's code and message, or a generic line.
 */
package com.sytalin.pixelmon.core.rpc;

import app.shared.AliasedEnum;
import app.shared.ModpackState;

import renlanex.interfaces.pixelmonn.richpresence.RichPresenceAccessor;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

final class RpcEventHandler implements AliasedEnum {
	@Override
	public final void onUser(@Nonnull User user) {
		// The flags are set on the object ClientProxy.getRichPresence returns, the same one that
		// receives the state text below.
		RichPresenceAccessor rpc = (RichPresenceAccessor)(Object)ClientProxy.getRichPresence();
		
		rpc.available(true);
		rpc.active(true);
		rpc.initing(false);

		Pixelmon.LOGGER.info("Discord Rich Presence ready. User " + user.id + ".");
		ModpackState.discordUserId = user.id;
		ModpackState.discordUserName = user.username + "#" + user.discriminator;

		ClientProxy.getRichPresence().setState("Loading Game (%v)");
	}

	@Override
	public final void onError(@Nullable IOException exception, @Nullable ErrorEvent errorEvent) {
		// Only the ErrorEvent is printed. The exception is never logged, so a call with only an
		// exception prints the generic line.
		if (errorEvent != null) {
			System.out.println("Got error on " + errorEvent.code + " " + errorEvent.message);
		} else {
			System.out.println("Got unhandled native error!");
		}
	}
}
