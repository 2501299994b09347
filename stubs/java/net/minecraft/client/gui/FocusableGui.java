/* Stand-in for Minecraft 1.16.5's FocusableGui. */
package net.minecraft.client.gui;

public abstract class FocusableGui extends AbstractGui {
}
