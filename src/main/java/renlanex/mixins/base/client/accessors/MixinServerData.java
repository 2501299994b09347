/*
 * Gives every ServerData the inserted flag of ServerDataAccessor: set on entries the mod adds to the
 * server list, so they can be told apart from the player's own.
 */
package renlanex.mixins.base.client.accessors;

import renlanex.interfaces.minecraft.serverdata.ServerDataAccessor;

import net.minecraft.client.multiplayer.ServerData;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = ServerData.class, remap = false)
public class MixinServerData implements ServerDataAccessor {

	private boolean inserted = false;

	@Override
	public void setInserted(boolean inserted) {
		this.inserted = inserted;
	}

	@Override
	public boolean isInserted() {
		return this.inserted;
	}

}
