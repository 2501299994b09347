/* Stand-in for Minecraft 1.16.5's GlStateManager: keeps the colour and blend state the game sets (no GL here). */
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public static final float[] COLOR = { 1, 1, 1, 1 };
    public static boolean blend;

    public static void func_227702_d_(float red, float green, float blue, float alpha) {
        COLOR[0] = red; COLOR[1] = green; COLOR[2] = blue; COLOR[3] = alpha;
    }

    public static void func_227619_H_() { blend = true; }

    public static void func_227737_l_() { blend = false; }
}
