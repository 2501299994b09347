/*
 * Lets other code reach ServerList's internal entry list through ServerListAccessor. The raw list
 * is returned, not a copy, so changes made through it, as ComplexClient.updateServers may make,
 * act on the stored entries.
 */
package renlanex.mixins.base.client.gui.screen;

import renlanex.interfaces.minecraft.client.gui.screen.ServerListAccessor;

import java.util.List;

import net.minecraft.client.multiplayer.ServerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = ServerList.class, remap = false)
public class MixinServerList implements ServerListAccessor
{
	@Shadow public List field_78858_b;
	
	@Override
	public List getServers() {
		return this.field_78858_b;
	}
}
