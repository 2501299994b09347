/*
 * Gives every ServerData the inserted flag of ServerDataAccessor: set on entries the mod adds to the
 * server list, so they can be told apart from the player's own. The flag is written into the entry's
 * compound and read back from it, so it lasts through servers.dat.
 */
package renlanex.mixins.base.client.accessors;

import renlanex.interfaces.minecraft.serverdata.ServerDataAccessor;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.nbt.CompoundNBT;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ServerData.class, remap = false)
public class MixinServerData implements ServerDataAccessor {

	private static final String INSERTED_KEY = "complexclientInserted";

	private boolean inserted = false;

	@Override
	public void setInserted(boolean inserted) {
		this.inserted = inserted;
	}

	@Override
	public boolean isInserted() {
		return this.inserted;
	}

	@Inject(method = "func_78836_a", at = @At("RETURN"))
	private void writeInserted(CallbackInfoReturnable<CompoundNBT> callback) {
		if (this.inserted) callback.getReturnValue().func_74757_a(INSERTED_KEY, true);
	}

	@Inject(method = "func_78837_a", at = @At("RETURN"))
	private static void readInserted(CompoundNBT nbt, CallbackInfoReturnable<ServerData> callback) {
		((ServerDataAccessor) callback.getReturnValue()).setInserted(nbt.func_74767_n(INSERTED_KEY));
	}

}
