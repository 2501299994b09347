/* Stand-in for Minecraft 1.16.5's FilledMapItem. */
package net.minecraft.item;

public class FilledMapItem extends Item {
    public FilledMapItem() { super(0); }
}
