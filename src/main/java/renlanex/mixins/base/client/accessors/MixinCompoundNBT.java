/*
 * Mixin that makes CompoundNBT implement TagHolder, whose tags() returns the tag's own shadowed
 * backing map rather than a copy, so changes made through it alter the tag itself.
 */
package renlanex.mixins.base.client.accessors;

import app.shared.TagHolder;

import java.util.Map;

import net.minecraft.nbt.CompoundNBT;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = CompoundNBT.class, remap = false)
public class MixinCompoundNBT implements TagHolder {

    @Final
    @Shadow
    public Map field_74784_a;

    @Override
    public Map tags() {
        return field_74784_a;
    }

}
