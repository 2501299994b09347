/* Stand-in for Minecraft 1.16.5's ClientWorld: the world the client plays in, with its chunk cache. */
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class ClientWorld extends World {
    private final ClientChunkProvider field_73020_y;

    public ClientWorld(int viewDistance) { this.field_73020_y = new ClientChunkProvider(this, viewDistance); }

    public ClientChunkProvider func_72863_F() { return field_73020_y; }
}
