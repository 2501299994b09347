/* Stand-in for Minecraft 1.16.5's IntegratedServer: the singleplayer server, which may be opened to LAN. */
package net.minecraft.server.integrated;

public class IntegratedServer {
    private boolean field_71346_p;

    public boolean func_71344_c() { return field_71346_p; }

    public void openToLan() { field_71346_p = true; }
}
