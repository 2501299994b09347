/*
 * Changes two defaults inside the config class's static builder lambdas: an "ADVANCED" string
 * constant is swapped for "OFF", and the first boolean define call in another lambda is redirected
 * so that one option can get a new default.
 */
package renlanex.mixins.embedium;

import net.minecraftforge.common.ForgeConfigSpec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

import vice.magnesium_extras.config.MagnesiumExtrasConfig;

@Mixin(value = MagnesiumExtrasConfig.class, remap = false)
public class MixinMagnesiumExtrasConfig {

	/**
	 * Changes the FPS mode default from "ADVANCED" to "OFF".
	 */
	@ModifyConstant(method = "lambda$static$1", constant = @Constant(stringValue = "ADVANCED"))
	private static String onModifyFPSModeDefault(String constant) {
		// The incoming constant is ignored, and with no ordinal every "ADVANCED" literal in that
		// lambda becomes "OFF".
		return "OFF";
	}

	// Defaults "Use True Darkness" to false; other options keep their default
	@Redirect(method = "lambda$static$6", at = @At(value = "INVOKE", target = "Lnet/minecraftforge/common/ForgeConfigSpec$Builder;define(Ljava/lang/String;Z)Lnet/minecraftforge/common/ForgeConfigSpec$BooleanValue;", ordinal = 0))
	private static ForgeConfigSpec.BooleanValue onDefineTrueDarknessDefault(ForgeConfigSpec.Builder builder, String string, boolean defaultValue) {
		// Because of ordinal 0, only the first define(String, boolean) call in that lambda reaches
		// here; the name match ignores case, and any other name keeps its original default.
		if("Use True Darkness".equalsIgnoreCase(string)) {
			return builder.define(string, false);
		}
		return builder.define(string, defaultValue);
	}
}
