/*
 * Contract for reading a screen's width and adding a widget to it.
 */
package renlanex.interfaces.minecraft.client.gui.screen;

import net.minecraft.client.gui.widget.Widget;

public interface ScreenAccessor {

    public int getWidth();

    public void addButtonAccessor(Widget widget);

}
