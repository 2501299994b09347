/*
 * Mixin into the client chunk provider for debugging chunk loading. A static hook records the
 * radius passed to one target method in GlobalState.viewDistance, and a hook at the return of
 * chunk loading prints that value when the load produced null. The printed distance is whatever
 * the most recent radius call stored.
 */
package renlanex.mixins.base.client.debug;

import app.shared.GlobalState;

import net.minecraft.client.multiplayer.ClientChunkProvider;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.biome.BiomeContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ClientChunkProvider.class, remap = false)
public class MixinClientChunkProvider {

    @Inject(method = "func_228313_a_", at = @At("RETURN"), cancellable = true)
    public void loadChunk(int pX, int pZ, BiomeContainer pBiomes, PacketBuffer pContent, CompoundNBT pDefaults, int pFilledMask, boolean pBalanced, CallbackInfoReturnable callback) {

        // A null return is treated as a failed chunk load; the result itself is left unchanged
        // even though the injection is cancellable.
        if(callback.getReturnValue() == null) {
            System.out.println("Unable to process a chunk with viewdistance of " + GlobalState.viewDistance);
        }

    }

    @Inject(method = "func_217254_b", at = @At("TAIL"))
    private static void adjustViewDistance(int pRadius, CallbackInfoReturnable callback) {
        GlobalState.viewDistance = pRadius;
    }

}
