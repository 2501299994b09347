/*
 * Hands the pack map of each pack scan to ResourcePackUpdater.checkForUpdates.
 */
package renlanex.mixins.base.client;

import com.sytalin.pixelmon.core.ResourcePackUpdater;

import java.util.Map;

import net.minecraft.resources.ResourcePackInfo;
import net.minecraft.resources.ResourcePackList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * With remap off, the SRG names below are used as written and must match the class at runtime.
 */
@Mixin(value = ResourcePackList.class, remap = false)
public class MixinResourcePackList {

	/**
	 * The list's own map of packs by id, so the hook hands over the live map.
	 */
	@Shadow private Map<String, ResourcePackInfo> field_198988_b;

	/**
	 * At RETURN the scan has finished filling the map, so the updater sees the packs it just
	 * found.
	 */
	@Inject(method = "func_198983_a", at = @At("RETURN"))
	private void onScan(CallbackInfo ci) {
		ResourcePackUpdater.checkForUpdates(this.field_198988_b);
	}

}
