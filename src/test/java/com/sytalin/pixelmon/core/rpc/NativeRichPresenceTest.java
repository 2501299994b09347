/*
 * Starts the game with DiscordRPC.clientUser already set, waits for the native rich presence to
 * become ready, and checks three things: the user's id and name reach ModpackState, a singleplayer
 * world sends the expected presence, and destruct clears the handlers.
 */
package com.sytalin.pixelmon.core.rpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.shared.ModpackState;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.richpresence.PixelmonRichPresence;

import net.arikia.dev.drpc.DiscordRPC;
import net.arikia.dev.drpc.DiscordRichPresence;
import net.arikia.dev.drpc.DiscordUser;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

import standin.game.Game;

/** Linux: rich presence goes through the Discord native library. */
class NativeRichPresenceTest {
	@Test
	void nativePathGetsReadyAndReportsSingleplayer() throws Exception {
		// Set before Game.start, since the id and name asserted below are read back from
		// ModpackState after startup.
		DiscordRPC.clientUser = new DiscordUser("7", "misty");
		Minecraft minecraft = Game.start();
		PixelmonRichPresence presence = ClientProxy.getRichPresence();
		// Polls at most 250 times at 20 ms each, about five seconds, for readiness; the assertion
		// after the loop fails if readiness never came.
		for (int i = 0; i < 250 && !presence.active; i++) {
			Thread.sleep(20);
		}

		assertTrue(presence.available && presence.active && !presence.initing);
		assertEquals("7", ModpackState.discordUserId);
		assertEquals("misty", ModpackState.discordUserName);

		// Starting a singleplayer world and ticking once is enough for the presence to send its
		// singleplayer state, with partyMax set to the Pokédex size.
		minecraft.launchIntegratedServer();
		Game.tick();
		DiscordRichPresence sent = DiscordRPC.lastPresence();
		assertEquals("Catching them all!", sent.details);
		assertEquals("Singleplayer (" + Pixelmon.getVersion() + ")", sent.state);
		assertEquals(Pokedex.pokedexSize, sent.partyMax);
		assertTrue(sent.startTimestamp > 0);

		presence.destruct();
		assertNull(DiscordRPC.handlers());
		assertFalse(presence.active);
	}
}
