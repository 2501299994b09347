/*
 * Once the window exists, relaunches on the bundled Java when the running one is too old, and then
 * stops this game.
 */
package renlanex.mixins.base.client;

import app.shared.JavaRelaunch;

import java.io.File;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Minecraft.class, remap = false)
public class MixinMinecraft {

	@Inject(method = "<init>", at = @At("RETURN"))
	private void onWindowReady(File gameDir, CallbackInfo ci) {
		if (JavaRelaunch.relaunchIfOldJava((Minecraft) (Object) this)) {
			((Minecraft) (Object) this).func_71400_g();
		}
	}

}
