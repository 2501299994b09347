/*
 * Redirects the markAsRead call inside BattleLogElement.acknowledge so that, after the packet is
 * marked as read, the element also removes the current battle task from its ClientBattleManager.
 */
package renlanex.mixins.base.pixelmon.fixes;

import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleLogElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = BattleLogElement.class, remap = false)
public class MixinBattleLogElement{

    @Shadow @Final private ClientBattleManager bm;

    @Redirect(method = "acknowledge", at= @At(value = "INVOKE", target = "Lcom/pixelmonmod/pixelmon/battles/tasks/BattleMessagePacket;markAsRead()V"))
    public void onAcknowledgeTask(BattleMessagePacket packet){
        packet.markAsRead();
        // Runs right after markAsRead, so the packet is already flagged when the task is dropped;
        // this happens each time acknowledge reaches that call.
        this.bm.removeBattleTask();
    }

}
