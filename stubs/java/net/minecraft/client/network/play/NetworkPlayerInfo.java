/* Stand-in for Minecraft 1.16.5's NetworkPlayerInfo: one tab-list entry. */
package net.minecraft.client.network.play;

import com.mojang.authlib.GameProfile;

public class NetworkPlayerInfo {
    private final GameProfile field_178867_a;

    public NetworkPlayerInfo(GameProfile profile) { this.field_178867_a = profile; }

    public GameProfile func_178845_a() { return field_178867_a; }
}
