/*
 * Overwrites onPreRender of Pixelmon's multiplayer screen modifier with an immediate return, so
 * the post-init event leaves the multiplayer screen's widgets exactly as built.
 */
package renlanex.mixins.base.pixelmon.gui.override.multiplayer;

import com.pixelmonmod.pixelmon.client.gui.override.multiplayer.MultiplayerScreenModifier;

import net.minecraftforge.client.event.GuiScreenEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = MultiplayerScreenModifier.class, remap = false)
public class MixinMultiplayerScreenModifier {

    /**
     * @reason Stub out the base changes to the multiplayer screen
     */
    @Overwrite
    public void onPreRender(final GuiScreenEvent.InitGuiEvent.Post post) {
        return;
    } 

}
