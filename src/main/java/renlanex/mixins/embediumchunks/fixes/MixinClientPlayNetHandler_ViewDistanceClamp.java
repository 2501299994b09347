/*
 * Stops the server from shrinking the client's chunk radius: before the view-distance packet
 * handler runs, the packet's value is raised to the client's own setting by writing its field
 * through reflection, so the handler then reads the larger value.
 */
package renlanex.mixins.embediumchunks.fixes;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.play.server.SUpdateViewDistancePacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPlayNetHandler.class)
public class MixinClientPlayNetHandler_ViewDistanceClamp {
	// Raises a smaller server view distance to the client's own setting
	@Inject(method = "handleSetChunkCacheRadius(Lnet/minecraft/network/play/server/SUpdateViewDistancePacket;)V",at = @At("HEAD"))
	private void chunkhold$clampVD(SUpdateViewDistancePacket packet, CallbackInfo ci) {
		Minecraft mc = Minecraft.func_71410_x();
		int desired = mc.field_71474_y.field_151451_c;
		int requested = packet.func_218758_b();
		// Only raises, never lowers: a request of 8 with a setting of 12 becomes 12, while a
		// request of 16 stays 16.
		if (requested < desired) {
			try {
				// The field is looked up by name on every packet; if the lookup or write throws,
				// the warning is printed and the packet keeps the server's value.
				Field f = SUpdateViewDistancePacket.class.getDeclaredField("viewDistance");
				f.setAccessible(true);
				f.setInt(packet, desired);
			} catch (Throwable t) {
				// Reflection failed; log and continue
				System.out.printf("[ChunkHold] WARN: could not reflectively clamp viewDistance (%s). Consider Accessor mixin.\n", t);
			}
		}
	}
}
