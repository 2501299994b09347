/* Stand-in for Minecraft 1.16.5's NewChatGui: the chat lines, newest last; each line is also printed. */
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.util.text.ITextComponent;

public class NewChatGui {
    public final List<ITextComponent> lines = new CopyOnWriteArrayList<>();

    public void func_146227_a(ITextComponent line) {
        lines.add(line);
        System.out.println("[chat] " + line.getString());
    }
}
