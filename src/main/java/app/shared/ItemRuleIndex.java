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
	public Set rules = new HashSet<>();
	/**
	 * Keyed by Item object identity; each LinkedHashSet keeps rules in load order and stores a
	 * rule listed twice for one item only once.
	 */
	private Map itemToRules = new IdentityHashMap();

	public ItemRuleIndex() {
		super(ItemCacheType.class, ItemCacheType::new, "item");
	}
	
	@Override
	public final void loadRules(List ruleList) {
		this.rules.addAll(ruleList);
		for (ItemRule rule : (List<ItemRule>) ruleList) {
			RuleCondition[] conditions;
			for (int i = 0, len = (conditions = rule.conditions).length; i < len; i++) {
				RuleCondition condition;
				if ((condition = conditions[i]) instanceof ItemMatcherCondition) {
					Item[] items;
					for (int i1 = 0, len1 = (items = ((ItemMatcherCondition)condition).items).length; i1 < len1; i1++) {
						Item item;
						// Null item slots are skipped; a rule with no ItemMatcherCondition lands
						// in rules but never here, so findRule cannot return it.
						if ((item = items[i1]) != null) {
							((Set)this.itemToRules.computeIfAbsent(item, key -> new LinkedHashSet<ItemRule>())).add(rule);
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
		Set set;
		if ((set = (Set)this.itemToRules.get(context.stack.func_77973_b())) != null)
			for (ItemRule rule : (Set<ItemRule>)set)
				if (rule.matches(context)) {
					return rule;
				}
		return null;
	}
}
