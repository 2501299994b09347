/* Stand-in for Minecraft 1.16.5's RenderSystem: thread checks and the render state calls the mod makes (no GL here). */
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

public class RenderSystem {
    public static boolean initPhase = true;
    public static boolean alphaTest;
    public static int matrixMode = 5888;

    public static void assertThread(Supplier<Boolean> check) {
        if (!check.get()) throw new IllegalStateException("Rendersystem called from wrong thread");
    }

    public static boolean isInInitPhase() { return initPhase; }

    public static void enableAlphaTest() { alphaTest = true; }

    public static void disableBlend() { GlStateManager.func_227737_l_(); }

    public static void matrixMode(int mode) { matrixMode = mode; }

    public static void loadIdentity() {
    }
}
