/* Stand-in for Minecraft 1.16.5's PackCompatibility: whether a pack's format fits this game version. */
package net.minecraft.resources;

public enum PackCompatibility {
    TOO_OLD, TOO_NEW, COMPATIBLE;

    public boolean func_198968_a() { return this == COMPATIBLE; }

    public static PackCompatibility func_198969_a(int format) {
        return format < 6 ? TOO_OLD : format > 6 ? TOO_NEW : COMPATIBLE;
    }
}
