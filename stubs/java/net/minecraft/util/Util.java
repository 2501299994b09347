/* Stand-in for Minecraft 1.16.5's Util: the clock and the OS link opener (which records the links it is asked to open). */
package net.minecraft.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Util {
    public static long func_211177_b() { return System.nanoTime() / 1000000L; }

    public static Util.OS func_110647_a() { return OS.LINUX; }

    public enum OS {
        LINUX;

        /** Links the game was asked to open, in order; no browser is started here. */
        public static final List<String> OPENED = new CopyOnWriteArrayList<>();

        public void func_195640_a(String url) {
            OPENED.add(url);
            System.out.println("[link] opened " + url);
        }
    }
}
