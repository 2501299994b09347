/*
 * Shared static rich presence state: the presence builder, the IPC client, the start time in epoch
 * seconds, the application id, the debug flag, a state string and the event handler instance.
 */
package com.sytalin.pixelmon.core.rpc;

import app.shared.AliasedEnum;

public final class RpcState {
	public static RichPresenceBuilder presence = new RichPresenceBuilder();
	public static DiscordRpcClient discordClient;
	public static long startTime;
	public static String applicationId;
	public static boolean debug;
	public static String stateText;
	public static AliasedEnum handler = new RpcEventHandler();
}
