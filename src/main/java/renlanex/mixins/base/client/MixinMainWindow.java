/*
 * Mixin into the game window that overwrites two methods: one sets a fixed window title whatever
 * title is passed, the other loads two window icons through GLFW. The icon method prefers the
 * streams from MenuTextures.getIcon (false for the small icon, true for the large one) and falls
 * back to the passed streams when those are null. Both icons are decoded by the shadowed image
 * reader into one two-entry GLFWImage buffer allocated on an LWJGL memory stack, which is released
 * when the try block exits.
 */
package renlanex.mixins.base.client;

import app.shared.MenuTextures;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;

import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.stb.STBImage;
import org.lwjgl.system.MemoryStack;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = MainWindow.class, remap = false)
public abstract class MixinMainWindow {

    /**
     * Shadowed static logger of the target class, used here only to report an IOException from
     * icon loading.
     */
    @Shadow
    public static Logger field_198114_a;

    /**
     * Shadowed native window handle, passed to both GLFW calls in this class.
     */
    @Shadow
    private long field_198119_f;

    /**
     * Shadowed image reader: it decodes a stream and fills the three one-int buffers with width,
     * height and channel count; a null return is treated as a failed decode.
     */
    @Shadow
    public abstract ByteBuffer func_198111_a(InputStream stream, IntBuffer width, IntBuffer height, IntBuffer channels);

    @Overwrite
    public void func_230148_b_(String title) {
        GLFW.glfwSetWindowTitle(this.field_198119_f, "Complex Pixelmon 1.16.5");
    }

    @Overwrite
    public void func_216529_a(InputStream icon16x16, InputStream icon32x32) {
        // The assertion requires the render thread during its init phase before any GLFW work is
        // done.
        RenderSystem.assertThread(RenderSystem::isInInitPhase);
        // Icons are set only when this shadowed static flag is false; otherwise the method does
        // nothing.
        if (!Minecraft.field_142025_a) {

            InputStream icon16x16Modern = MenuTextures.getIcon(false);
            InputStream icon32x32Modern = MenuTextures.getIcon(true);

            // A null replacement keeps the caller's stream, so the method still works without
            // custom icons.
            if (icon16x16Modern != null) {
                icon16x16 = icon16x16Modern;
            }

            if (icon32x32Modern != null) {
                icon32x32 = icon32x32Modern;
            }

            try (MemoryStack memorystack = MemoryStack.stackPush()) {
                // A missing stream is reported as FileNotFoundException, an IOException, so the
                // catch below logs it instead of propagating it.
                if (icon16x16 == null) {
                    throw new FileNotFoundException("icons/icon_16x16.png");
                } else if (icon32x32 == null) {
                    throw new FileNotFoundException("icons/icon_32x32.png");
                } else {
                    // These three one-int buffers are reused for both icons; the second decode
                    // overwrites the first icon's width and height, which were copied into entry 0
                    // before that.
                    IntBuffer intbuffer = memorystack.mallocInt(1);
                    IntBuffer intbuffer1 = memorystack.mallocInt(1);
                    IntBuffer intbuffer2 = memorystack.mallocInt(1);
                    GLFWImage.Buffer glfwimage$buffer = GLFWImage.mallocStack(2, memorystack);
                    ByteBuffer bytebuffer = this.func_198111_a(icon16x16, intbuffer, intbuffer1, intbuffer2);
                    if (bytebuffer == null) {
                        // A failed decode throws IllegalStateException with STB's reason; it is
                        // not an IOException, so it escapes the catch below.
                        throw new IllegalStateException("Could not load icon: " + STBImage.stbi_failure_reason());
                    }

                    // Entry 0 gets the 16x16 icon and entry 1 the 32x32 icon.
                    glfwimage$buffer.position(0);
                    glfwimage$buffer.width(intbuffer.get(0));
                    glfwimage$buffer.height(intbuffer1.get(0));
                    glfwimage$buffer.pixels(bytebuffer);
                    ByteBuffer bytebuffer1 = this.func_198111_a(icon32x32, intbuffer, intbuffer1, intbuffer2);
                    if (bytebuffer1 == null) {
                        throw new IllegalStateException("Could not load icon: " + STBImage.stbi_failure_reason());
                    }

                    glfwimage$buffer.position(1);
                    glfwimage$buffer.width(intbuffer.get(0));
                    glfwimage$buffer.height(intbuffer1.get(0));
                    glfwimage$buffer.pixels(bytebuffer1);
                    // The position goes back to 0 so that both remaining entries are passed to
                    // glfwSetWindowIcon, not just the last one.
                    glfwimage$buffer.position(0);
                    GLFW.glfwSetWindowIcon(this.field_198119_f, glfwimage$buffer);
                    // The decoded pixels are released only after GLFW has been given the icons.
                    STBImage.stbi_image_free(bytebuffer);
                    STBImage.stbi_image_free(bytebuffer1);
                }
            } catch (IOException ioexception) {
                field_198114_a.error("Couldn't set icon", ioexception);
            }

        }
    }
}
