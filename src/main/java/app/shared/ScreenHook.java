/*
 * A change made to one screen class after each of its GUI inits; ComplexClient keeps the hooks by
 * that exact class.
 */
package app.shared;

import net.minecraftforge.client.event.GuiScreenEvent;

public interface ScreenHook {

    Class<?> getScreenClass();

    void onGuiInit(GuiScreenEvent.InitGuiEvent.Post post);

}
