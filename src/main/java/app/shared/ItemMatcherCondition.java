/*
 * The items key: a space-separated list of item names, each looked up in the item registry; an
 * unknown name raises RuleParseException at the argument's index. items keeps the looked-up Items
 * in list order, and a stack matches when its item is any of them.
 */
package app.shared;

import java.util.Arrays;

import lombok.SneakyThrows;

import net.minecraft.item.Item;
import net.minecraft.util.registry.Registry;

public final class ItemMatcherCondition extends MultiCondition {

    public static final ConditionType ITEMS = new ConditionType(ItemMatcherCondition.class, ItemMatcherCondition::new, "items", "matchItems");

    public Item[] items;

    public ItemMatcherCondition() {
        super(ItemCondition.class, ItemCondition::new);
    }

    @Override
    public void load(ArgumentEntry arg, PackFile pack) {
        super.load(arg, pack);
        this.items = Arrays.stream(this.elements).map(element -> ((ItemCondition) element).item).toArray(Item[]::new);
    }

    /** One item name of the list; the name defaults to the minecraft namespace. */
    private static final class ItemCondition extends ResourceLocationCondition {

        private Item item;

        @Override
        @SneakyThrows
        public void load(ArgumentEntry arg, PackFile pack) {
            super.load(arg, pack);
            if (location == null || (item = Registry.field_212630_s.func_82594_a(location)) == null)
                throw new RuleParseException("Unknown item " + arg.getValue(), pack, arg.getIndex());
        }

        @Override
        public boolean matches(ModelContext context) {
            return context.stack.func_77973_b() == item;
        }

    }

}
