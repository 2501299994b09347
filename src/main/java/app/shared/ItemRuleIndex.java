/*
 * Indexes item rules by the Items their matcher conditions name, so a model context is checked
 * only against the rules for its stack's item. loadRules fills both the flat rule set and the
 * per-item index. findRule reads only the index, and clear empties both.
 */
package app.shared;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.Item;

public final class ItemRuleIndex extends CacheTypeRegistry {
	public Set<ItemRule> rules = new HashSet<>();
	/**
	 * Keyed by Item object identity; each LinkedHashSet keeps rules in load order and stores a
	 * rule listed twice for one item only once.
	 */
	private Map<Item, Set<ItemRule>> itemToRules = new IdentityHashMap<>();

	public ItemRuleIndex() {
		super(ItemCacheType.class, ItemCacheType::new, "item");
	}
	
	@Override
	public final void loadRules(List ruleList) {
		this.rules.addAll(ruleList);
		for (ItemRule rule : (List<ItemRule>) ruleList) {
			for (RuleCondition condition : rule.conditions) {
				if (condition instanceof ItemMatcherCondition) {
					for (Item item : ((ItemMatcherCondition)condition).items) {
						// Null item slots are skipped; a rule with no ItemMatcherCondition lands
						// in rules but never here, so findRule cannot return it.
						if (item != null) {
							this.itemToRules.computeIfAbsent(item, key -> new LinkedHashSet<>()).add(rule);
						}
					}
				}
			}
		}
	}

	@Override
	public final void clear() {
		rules.clear();
		itemToRules.clear();
	}

	/**
	 * Returns the first rule in load order whose matches accepts the context, or null when the
	 * stack's item has no indexed rules or none match.
	 */
	public final ItemRule findRule(ModelContext context) {
		Set<ItemRule> set = this.itemToRules.get(context.stack.func_77973_b());
		if (set != null)
			for (ItemRule rule : set)
				if (rule.matches(context)) {
					return rule;
				}
		return null;
	}
}
