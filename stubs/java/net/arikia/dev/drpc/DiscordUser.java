/*
 * Stands in for the Discord RPC library's user: the id and name the ready handler reads.
 */
package net.arikia.dev.drpc;

public final class DiscordUser {
    public final String userId;
    public final String username;

    public DiscordUser(String userId, String username) {
        this.userId = userId;
        this.username = username;
    }
}
