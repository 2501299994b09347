/* Stand-in for Minecraft 1.16.5's ServerData: a saved server's name and address, written to and read from its compound as the game saves it. */
package net.minecraft.client.multiplayer;

import net.minecraft.nbt.CompoundNBT;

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

    public CompoundNBT func_78836_a() {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("name", field_78847_a);
        nbt.func_74778_a("ip", field_78845_b);
        return nbt;
    }

    public static ServerData func_78837_a(CompoundNBT nbt) {
        return new ServerData(nbt.func_74779_i("name"), nbt.func_74779_i("ip"), false);
    }
}
