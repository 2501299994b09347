/*
 * Mixin on NetworkManager with no members, so it changes nothing in the target.
 */
package renlanex.mixins.base.client.debug;

import net.minecraft.network.NetworkManager;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = NetworkManager.class, remap = false)
public class MixinNetworkManager {

}
