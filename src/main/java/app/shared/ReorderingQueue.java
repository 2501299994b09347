/*
 * Collects text-draw requests, each a TextLine of matrix, processor, light and two flags, in one
 * list shared through INSTANCE. getEntries returns that list itself, so later adds or a clear also
 * show through a reference that was obtained earlier.
 */
package app.shared;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.math.vector.Matrix4f;

public final class ReorderingQueue {
	public static final ReorderingQueue INSTANCE = new ReorderingQueue();
	
	private final ObjectArrayList entries = new ObjectArrayList();
	
	public final void add(Matrix4f matrix, IReorderingProcessor processor, int packedLight, boolean seeThrough, boolean dropShadow) {
		this.entries.add(new TextLine(matrix, processor, packedLight, seeThrough, dropShadow));
	}
	
	public final void clear() {
		this.entries.clear();
	}
	
	public final ObjectList getEntries() {
		return this.entries;
	}
}
