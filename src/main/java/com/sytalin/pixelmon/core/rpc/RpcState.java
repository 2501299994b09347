/*
 * Shared static rich presence state: a builder, a client, a start timestamp, a state string and
 * the event handler instance.
 */
package com.sytalin.pixelmon.core.rpc;

import app.shared.AliasedEnum;

public final class RpcState {
	public static RichPresenceBuilder presenceBuilder = new RichPresenceBuilder();
	public static DiscordRpcClient richPresence;
	public static long startTimestamp;
	public static String stateText;
	public static AliasedEnum handler = new RpcEventHandler();
}
