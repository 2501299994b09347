/*
 * Wraps two rendering steps of BattleScreen in try/catch so a failing Pokémon overlay cannot
 * escape the render pass. The outer redirect guards the whole drawPokemonOverlays call and skips
 * it for a null stack. Inside drawPokemonOverlays, each OverlayBase.render call is guarded again,
 * and its errors are logged at a rate throttled by lastErrorPrint.
 */
package renlanex.mixins.base.pixelmon.fixes;

import com.sytalin.pixelmon.core.ComplexClient;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays.OverlayBase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = BattleScreen.class, remap = false)
public abstract class MixinBattleScreen{
    /**
     * Time in milliseconds of the last logged overlay error; starting at 0 means the first error
     * is always logged.
     */
    private long lastErrorPrint = 0L;

    @Shadow
    protected abstract void drawPokemonOverlays(MatrixStack stack);

    @Redirect(method = "drawPokemonOverlays",
        remap = false,
        at = @At(value = "INVOKE", target = "Lcom/pixelmonmod/pixelmon/client/gui/battles/pokemonOverlays/OverlayBase;render(Lcom/mojang/blaze3d/matrix/MatrixStack;IIII)V")
    )
    public void onRender(OverlayBase base, MatrixStack stack, int x, int y, int mouseX, int partialTicks) {

        try {
            base.render(stack, x, y, mouseX, partialTicks);
        } catch (Throwable e) {
            // Logs at most once per 30 seconds: after a log at 15000 ms, an error at 40000 ms (gap
            // 25000) is dropped and one at 46000 ms (gap 31000) is logged.
            if(System.currentTimeMillis()-lastErrorPrint > 30000){
                ComplexClient.Log("[Pixelmon] An error occurred while rendering the overlay: " + e.getMessage(), e);
                lastErrorPrint = System.currentTimeMillis();
            }
        }
    }

    @Redirect(method = "func_230430_a_",
        at = @At(value = "INVOKE", target = "Lcom/pixelmonmod/pixelmon/client/gui/battles/BattleScreen;drawPokemonOverlays(Lcom/mojang/blaze3d/matrix/MatrixStack;)V")
        )
    public void onDrawOverlays(BattleScreen screen, MatrixStack stack) {
        // A null stack skips every overlay for this frame.
        if(stack == null) {
            return;
        }
        try {
            // Errors that escape here are discarded without logging, unlike the per-overlay errors
            // in onRender.
            this.drawPokemonOverlays(stack);
        } catch (Throwable e) {
        }
    }
}
