/*
 * Mixes into BattleBaseScreen so that, cast to ParentScreenProvider, any instance returns its
 * protected parent BattleScreen; MixinChooseAttack relies on this.
 */
package renlanex.mixins.base.pixelmon.fixes;

import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleBaseScreen;

import renlanex.interfaces.pixelmonn.fixes.ParentScreenProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = BattleBaseScreen.class, remap = false)
public class MixinBattleBaseScreen implements ParentScreenProvider{

    @Shadow protected BattleScreen parent;

    @Override
    public BattleScreen getParrent(){
        // Returns the field itself, which may be null.
        return this.parent;
    }

}
