/*
 * Replaces the item frame's render bounding box with one from ItemFrameBoxes, computed on the
 * first request and reused afterward.
 */
package renlanex.mixins.optimizations;

import app.shared.ItemFrameBoxes;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.HangingEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = ItemFrameEntity.class, remap = false)
public abstract class MixinItemFrameEntity_RenderBB extends HangingEntity {

	private AxisAlignedBB tightBox = null;

	protected MixinItemFrameEntity_RenderBB(EntityType type, World world) { super(type, world); }

	public AxisAlignedBB func_184177_bl() {

		if(this.tightBox == null) {
			// The cast through Object is needed because the compiler sees this mixin type as
			// unrelated to ItemFrameEntity.
			tightBox = ItemFrameBoxes.getFrameBox( (ItemFrameEntity) (Object) this );
		}

		return this.tightBox;
	}

}
