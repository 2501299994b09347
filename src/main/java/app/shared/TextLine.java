/*
 * Immutable record of one line of text to draw: its transform matrix, reordering processor, packed
 * light, and see-through and drop-shadow flags. Only code in app.shared can create one.
 */
package app.shared;

import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.math.vector.Matrix4f;

public final class TextLine {

    public final Matrix4f transform;
    public final IReorderingProcessor processor;
    public final int packedLight;
    public final boolean seeThrough;
    public final boolean dropShadow;

    TextLine(Matrix4f transform, IReorderingProcessor processor, int packedLight, boolean seeThrough, boolean dropShadow) {
        this.transform = transform;
        this.processor = processor;
        this.packedLight = packedLight;
        this.seeThrough = seeThrough;
        this.dropShadow = dropShadow;
    }

}
