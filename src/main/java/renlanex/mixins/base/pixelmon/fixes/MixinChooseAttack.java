/*
 * During ChooseAttack.render, sends the setTargeting call to the parent BattleScreen of the screen
 * it was made on, reached through ParentScreenProvider, instead of to that screen itself. A
 * missing parent or any thrown error yields false, so rendering goes on as if nothing were
 * targeted.
 */
package renlanex.mixins.base.pixelmon.fixes;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseAttack;

import renlanex.interfaces.pixelmonn.fixes.ParentScreenProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = ChooseAttack.class, remap = false)
public class MixinChooseAttack{

    @Redirect(method = "render", at = @At(value = "INVOKE", target = "Lcom/pixelmonmod/pixelmon/client/gui/battles/BattleScreen;setTargeting(Lcom/pixelmonmod/pixelmon/client/gui/battles/PixelmonClientData;Lcom/pixelmonmod/pixelmon/battles/attacks/Attack;II)Z"))
    public boolean onSetTargeted(BattleScreen screen, PixelmonClientData data, Attack attack, int mouseX, int mouseY){
        try{
            // The cast needs the screen's class to implement ParentScreenProvider, as
            // MixinBattleBaseScreen adds; otherwise the ClassCastException lands in the catch and
            // the result is false.
            BattleScreen parrent = ((ParentScreenProvider) screen).getParrent();
            if(parrent == null){
                return false;
            }
            return parrent.setTargeting(data, attack, mouseX, mouseY);
        } catch(Throwable e){
            return false;
        }
    }

}
