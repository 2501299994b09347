/*
 * One custom item texture rule, made from one property file: its conditions, its weight, the
 * property file (id) and pack (name) it came from, and the model drawn for a stack it matches.
 * matches holds when every condition does.
 */
package app.shared;

import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.util.ResourceLocation;

public final class ItemRule {

    public final ResourceLocation id;
    public final String name;
    public final RuleCondition[] conditions;
    public final int weight;
    public final IBakedModel model;

    public ItemRule(ResourceLocation id, String name, RuleCondition[] conditions, int weight, IBakedModel model) {
        this.id = id;
        this.name = name;
        this.conditions = conditions;
        this.weight = weight;
        this.model = model;
    }

    public boolean matches(ModelContext context) {
        for (RuleCondition condition : conditions)
            if (!condition.matches(context))
                return false;
        return true;
    }

}
