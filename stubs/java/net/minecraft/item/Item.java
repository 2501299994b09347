/* Stand-in for Minecraft 1.16.5's Item: a kind of item with its greatest damage. */
package net.minecraft.item;

public class Item {
    private final int field_200920_a;

    public Item(int maxDamage) { this.field_200920_a = maxDamage; }

    public int func_77612_l() { return field_200920_a; }

    public boolean func_77645_m() { return field_200920_a > 0; }
}
