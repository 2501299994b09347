/* Stand-in for Minecraft 1.16.5's MainWindow: a real GLFW window (no client API) when a display is there, its title and icons, and the icon loader. Without a display there is no window (handle 0). */
package net.minecraft.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.stb.STBImage;

public final class MainWindow {
    public static final Logger field_198114_a = LogManager.getLogger();
    private final long field_198119_f;
    private int field_198131_r;
    private int field_198132_s;

    public MainWindow(int width, int height, String title) {
        this.field_198131_r = width;
        this.field_198132_s = height;
        long handle = 0L;
        if (System.getenv("DISPLAY") != null && GLFW.glfwInit()) {
            GLFW.glfwDefaultWindowHints();
            // The window gets no OpenGL context here, unlike Minecraft's, which creates one to
            // render with.
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_TRUE);
            handle = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        }
        this.field_198119_f = handle;
    }

    public boolean exists() { return field_198119_f != 0L; }

    public long func_198092_i() { return field_198119_f; }

    public int func_198107_o() { return field_198131_r; }

    public int func_198087_p() { return field_198132_s; }

    public void func_230148_b_(String title) { GLFW.glfwSetWindowTitle(field_198119_f, title); }

    /**
     * Empty here, unlike Minecraft, which decodes both icons and sets them on the GLFW window.
     */
    public void func_216529_a(InputStream icon16, InputStream icon32) {
    }

    public ByteBuffer func_198111_a(InputStream stream, IntBuffer width, IntBuffer height, IntBuffer channels) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
        ByteBuffer data = BufferUtils.createByteBuffer(out.size());
        data.put(out.toByteArray()).flip();
        return STBImage.stbi_load_from_memory(data, width, height, channels, 0);
    }

    public void close() {
        if (field_198119_f != 0L) {
            GLFW.glfwDestroyWindow(field_198119_f);
            GLFW.glfwTerminate();
        }
    }
}
