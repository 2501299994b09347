/*
 * Stands in for the Discord RPC native library binding. It keeps the handlers it was initialised
 * with and the last presence it was sent. Like the library once it has reached the Discord client,
 * the first discordRunCallbacks after init fires the ready handler with the user logged into the
 * Discord client (clientUser; null while no Discord client runs, and then nothing fires).
 */
package net.arikia.dev.drpc;

public final class DiscordRPC {
    public static volatile DiscordUser clientUser;

    private static DiscordEventHandlers handlers;
    private static DiscordRichPresence lastPresence;
    private static boolean readyFired;

    public static synchronized void discordInitialize(String applicationId, DiscordEventHandlers eventHandlers, boolean autoRegister) {
        handlers = eventHandlers;
        readyFired = false;
    }

    public static synchronized void discordUpdatePresence(DiscordRichPresence presence) {
        lastPresence = presence;
    }

    public static void discordRunCallbacks() {
        DiscordEventHandlers current;
        DiscordUser user = clientUser;

        synchronized (DiscordRPC.class) {
            if (handlers == null || readyFired || user == null) {
                return;
            }
            readyFired = true;
            current = handlers;
        }

        if (current.ready != null) {
            current.ready.apply(user);
        }
    }

    public static synchronized void discordShutdown() {
        handlers = null;
    }

    /** The handlers of the running session, or null before init and after shutdown. */
    public static synchronized DiscordEventHandlers handlers() {
        return handlers;
    }

    public static synchronized DiscordRichPresence lastPresence() {
        return lastPresence;
    }
}
