/*
 * Immutable record of one line of text to draw: its transform matrix, reordering processor, line
 * index, and bold and italic flags. Only code in app.shared can create one.
 */
package app.shared;

import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.math.vector.Matrix4f;

public final class TextLine {

    public final Matrix4f transform;
    public final IReorderingProcessor processor;
    public final int lineIndex;
    public final boolean bold;
    public final boolean italic;

    TextLine(Matrix4f transform, IReorderingProcessor processor, int lineIndex, boolean bold, boolean italic) {
        this.transform = transform;
        this.processor = processor;
        this.lineIndex = lineIndex;
        this.bold = bold;
        this.italic = italic;
    }

}
