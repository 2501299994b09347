/* Stand-in for Minecraft 1.16.5's ItemStack: an item, a count and its damage. */
package net.minecraft.item;

/**
 * Damage sits in a field rather than the stack's tag, and damageability ignores the game's
 * Unbreakable flag.
 */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0);
    private final Item field_151002_e;
    private int field_77994_a;
    private int damage;

    public ItemStack(Item item, int count) { this.field_151002_e = item; this.field_77994_a = count; }

    public boolean func_190926_b() { return field_151002_e == null || field_77994_a <= 0; }

    public Item func_77973_b() { return field_151002_e; }

    public boolean func_77984_f() { return !func_190926_b() && field_151002_e.func_77645_m(); }

    public int func_77952_i() { return damage; }

    public void func_196085_b(int damage) { this.damage = Math.max(0, damage); }

    public int func_77958_k() { return field_151002_e == null ? 0 : field_151002_e.func_77612_l(); }
}
