/* Stand-in for Minecraft 1.16.5's ServerData: a saved server's name and address. */
package net.minecraft.client.multiplayer;

public class ServerData {
    public String field_78847_a;
    public String field_78845_b;
    private final boolean field_181042_l;

    public ServerData(String name, String ip, boolean lan) {
        this.field_78847_a = name;
        this.field_78845_b = ip;
        this.field_181042_l = lan;
    }

    public boolean func_181041_d() { return field_181042_l; }
}
