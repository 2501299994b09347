/* Stand-in for Minecraft 1.16.5's ArmorStandRenderer: whether a stand's name is shown. */
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.item.ArmorStandEntity;

public class ArmorStandRenderer extends LivingRenderer {
    public ArmorStandRenderer(EntityRendererManager manager) { super(manager, null, 0.0F); }

    protected boolean func_177070_b(ArmorStandEntity entity) {
        return entity.func_145818_k_() && entity.func_174833_aM();
    }
}
