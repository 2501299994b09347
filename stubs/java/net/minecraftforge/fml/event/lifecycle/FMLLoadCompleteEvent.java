/* Stand-in for Forge's FMLLoadCompleteEvent, posted on the mod event bus. */
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLLoadCompleteEvent extends Event {
}
