/* Stand-in for Forge's GuiScreenEvent: the init events a screen posts, with the screen's widget list and ways to add and remove widgets. */
package net.minecraftforge.client.event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraftforge.eventbus.api.Event;

/**
 * Adding or removing a widget only calls the consumer the posting screen supplied; the list is
 * handed back as given.
 */
public class GuiScreenEvent extends Event {
    private final Screen gui;

    public GuiScreenEvent(Screen gui) { this.gui = gui; }

    public Screen getGui() { return gui; }

    public static class InitGuiEvent extends GuiScreenEvent {
        private final List<Widget> widgetList;
        private final Consumer<Widget> add;
        private final Consumer<Widget> remove;

        public InitGuiEvent(Screen gui, List<Widget> widgetList, Consumer<Widget> add, Consumer<Widget> remove) {
            super(gui);
            this.widgetList = widgetList;
            this.add = add;
            this.remove = remove;
        }

        public List<Widget> getWidgetList() { return widgetList; }

        public void addWidget(Widget widget) { add.accept(widget); }

        public void removeWidget(Widget widget) { remove.accept(widget); }

        public static class Post extends InitGuiEvent {
            public Post(Screen gui, List<Widget> widgetList, Consumer<Widget> add, Consumer<Widget> remove) { super(gui, widgetList, add, remove); }
        }
    }
}
