/*
 * Hands the address to ResourcePackUpdater on the connecting screen's connector thread, before the
 * address is resolved, so a resource pack reload it waits for keeps the game's main thread free.
 */
package renlanex.mixins.base.client.gui.screen;

import com.sytalin.pixelmon.core.ResourcePackUpdater;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "net.minecraft.client.gui.screen.ConnectingScreen$1", remap = false)
public class MixinConnectingScreenConnector {

	@ModifyArg(method = "run", at = @At(value = "INVOKE", target = "Ljava/net/InetAddress;getByName(Ljava/lang/String;)Ljava/net/InetAddress;"))
	private String onConnect(String ip) {
		ResourcePackUpdater.onServerConnect(ip);
		return ip;
	}

}
