/*
 * What a rule is matched against when an item is drawn: the item stack.
 */
package app.shared;

import net.minecraft.item.ItemStack;

public final class ModelContext {

    public final ItemStack stack;

    public ModelContext(ItemStack stack) {
        this.stack = stack;
    }

}
