/*
 * Overwrites func_78853_a and func_78855_b with empty bodies, so every call to either returns at
 * once without touching the list.
 */
package renlanex.mixins.base.pixelmon.gui.override.multiplayer;

import com.pixelmonmod.pixelmon.client.gui.override.multiplayer.CustomServerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = CustomServerList.class, remap = false)
public class MixinCustomServerList {

    /**
     * @reason disable loading of the server list
     */
    @Overwrite
    public void func_78853_a() {}


    /**
     * @reason disable saving of the server list
     */
    @Overwrite
    public void func_78855_b() {}

}
