/*
 * Replaces Pixelmon's default-server fetching with no-ops; tryFetchDefaultServers ignores its
 * argument, so runAfterComplete never runs.
 */
package renlanex.mixins.base.pixelmon.gui.override.multiplayer;

import com.pixelmonmod.pixelmon.client.DefaultServerList;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = DefaultServerList.class, remap = false)
public class MixinDefaultServerList {

    /**
     * @reason disable fetching of the default servers
     */
    @Overwrite
    public static void tryFetchDefaultServers(@Nullable Runnable runAfterComplete) {}


    /**
     * @reason disable fetching of the default servers; returns an already empty task
     */
    @Overwrite
    protected static CompletableFuture fetchDefaultServers() {
        // runAsync on the common pool runs the empty task, so callers chaining on this future
        // still see normal completion with nothing fetched.
        return CompletableFuture.runAsync(() -> {});
    }
    
}
