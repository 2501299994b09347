/*
 * Produces the frame's box from func_174813_aQ, shrunk by RenderConstants.GRID_STEP on both sides
 * along the axis of its facing direction; the other axes are unchanged. Example: facing along X
 * with minX 0 and maxX 1 gives GRID_STEP to 1 - GRID_STEP.
 */
package app.shared;

import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;

public final class ItemFrameBoxes {
	public static AxisAlignedBB getFrameBox(ItemFrameEntity frame) {
		AxisAlignedBB aabb = frame.func_174813_aQ();
		double grid = RenderConstants.GRID_STEP;
		Direction direction = frame.func_174811_aO();

		switch (direction.func_176740_k()) {
			case X:
				return new AxisAlignedBB(aabb.field_72340_a + grid, aabb.field_72338_b, aabb.field_72339_c, aabb.field_72336_d - grid, aabb.field_72337_e, aabb.field_72334_f);
			case Y:
				return new AxisAlignedBB(aabb.field_72340_a, aabb.field_72338_b + grid, aabb.field_72339_c, aabb.field_72336_d, aabb.field_72337_e - grid, aabb.field_72334_f);
			default:
				return new AxisAlignedBB(aabb.field_72340_a, aabb.field_72338_b, aabb.field_72339_c + grid, aabb.field_72336_d, aabb.field_72337_e, aabb.field_72334_f - grid);
		}
	}
}
