/* Stand-in for Minecraft 1.16.5's Texture: the blur and mipmap values last sent to GL; each send counts as the two GL parameter calls it would make. */
package net.minecraft.client.renderer.texture;

public abstract class Texture {
    private boolean lastBlur;
    private boolean lastMipmap;
    /** How many texture parameter calls were sent to GL. */
    public int parameterCalls;

    public void setBlurMipmap(boolean blur, boolean mipmap) {
        this.lastBlur = blur;
        this.lastMipmap = mipmap;
        parameterCalls += 2;
    }
}
