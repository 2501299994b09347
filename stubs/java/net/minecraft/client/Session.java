/* Stand-in for Minecraft 1.16.5's Session: the signed-in player. */
package net.minecraft.client;

public class Session {
    private final String field_148257_b;
    private final String field_148258_c;

    /**
     * Holds no access token or account type, unlike Minecraft's Session.
     */
    public Session(String username, String playerId) { this.field_148257_b = username; this.field_148258_c = playerId; }

    public String func_111285_a() { return field_148257_b; }

    public String func_148255_b() { return field_148258_c; }
}
