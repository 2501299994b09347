/*
 * Loads the custom item texture rules. load registers a reload listener on the game's resource
 * manager; on each reload every optifine/cit/**.properties file of the enabled packs whose type is
 * item becomes one ItemRule, built from the condition types below, with the model or texture it
 * names resolved beside it. A file that cannot be read or parsed is logged with its file and line
 * and skipped. The rules, sorted by weight, replace those in INDEX, which the item renderer asks.
 * While this runs, BrokenPaths.processingBrokenPaths follows the connector's useBrokenPaths.
 */
package app.shared;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.sytalin.pixelmon.core.ComplexClientMixinConnector;
import com.sytalin.pixelmon.core.config.BrokenPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.model.SimpleBakedModel;
import net.minecraft.resources.IResource;
import net.minecraft.resources.IResourceManager;
import net.minecraft.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;

public final class CitLoader {

    public static final Logger LOGGER = LogManager.getLogger();
    public static final ItemRuleIndex INDEX = new ItemRuleIndex();
    private static final String MOD = "citresewn";
    private static final List<ConditionType> TYPES = Arrays.asList(ItemMatcherCondition.ITEMS, DamageFilter.DAMAGE, DamageMaskCondition.DAMAGE_MASK, Weighted.WEIGHT);
    /** Keys of an item rule that are not conditions. */
    private static final List<String> NOT_CONDITIONS = Arrays.asList("type", "model", "texture", "tile");

    public static void load() {
        Minecraft.func_71410_x().func_195551_G().func_219534_a((IResourceManagerReloadListener) CitLoader::reload);
    }

    static void reload(IResourceManager manager) {
        BrokenPaths.processingBrokenPaths = ComplexClientMixinConnector.useBrokenPaths;
        try {
            List<ItemRule> rules = new ArrayList<>();
            for (ResourceLocation location : manager.func_199003_a("optifine/cit", name -> name.endsWith(".properties"))) {
                try (IResource resource = manager.func_199002_a(location); InputStream stream = resource.func_199027_b()) {
                    ItemRule rule = parseRule(PackFile.load(resource.func_199026_d(), location, stream), manager);
                    if (rule != null)
                        rules.add(rule);
                } catch (RuleParseException e) {
                    LOGGER.error("Skipped custom item texture: {}", e.getMessage());
                } catch (IOException | RuntimeException e) {
                    LOGGER.error("Skipped custom item texture {}: {}", location, e.getMessage());
                }
            }
            Weighted.sortByWeight(rules);
            INDEX.clear();
            INDEX.loadRules(rules);
            LOGGER.info("Loaded {} custom item textures", rules.size());
        } finally {
            BrokenPaths.processingBrokenPaths = false;
        }
    }

    /** The file's rule, or null when its type is not the index's. */
    static ItemRule parseRule(PackFile pack, IResourceManager manager) throws RuleParseException {
        if (!INDEX.type.equals(pack.getEntryOrDefault(INDEX.type, MOD, "type").getValue()))
            return null;
        List<RuleCondition> conditions = new ArrayList<>();
        for (ModCoordinate key : pack.entries.keySet()) {
            if (NOT_CONDITIONS.contains(key.getVersion()))
                continue;
            ConditionType type = TYPES.stream().filter(t -> Arrays.asList(t.aliases).contains(key.getVersion())).findFirst().orElse(null);
            ArgumentEntry arg = pack.findEntry(key.getModId(), key.getVersion());
            if (type == null || arg == null)
                throw new RuleParseException("Unsupported key " + key.getVersion(), pack, pack.entries.get(key).iterator().next().getIndex());
            RuleCondition condition = (RuleCondition) type.supplier.get();
            condition.load(arg, pack);
            conditions.add(condition);
        }
        // Each condition takes the conditions it depends on; the one returned stays in their place.
        for (RuleCondition condition : new ArrayList<>(conditions))
            for (int i = 0; i < conditions.size(); i++)
                if (conditions.get(i) != null && condition.getDependencies().contains(conditions.get(i).getClass()))
                    conditions.set(i, condition.applyDependency(conditions.get(i)));
        // The weight is the rule's, not a condition to match.
        int weight = 0;
        for (Iterator<RuleCondition> it = conditions.iterator(); it.hasNext();) {
            RuleCondition condition = it.next();
            if (condition instanceof Weighted)
                weight = ((Weighted) condition).getWeight();
            if (condition == null || condition instanceof Weighted)
                it.remove();
        }

        ArgumentEntry model = pack.findEntry(MOD, "model");
        ArgumentEntry texture = pack.findEntry(MOD, "texture", "tile");
        ResourceLocation resolved = model != null
                ? ResourceResolver.resolve(pack.location, model, "models", ".json", manager)
                : ResourceResolver.resolve(pack.location, texture, "textures", ".png", manager);
        if (resolved == null)
            throw new RuleParseException("No model or texture found", pack, model != null ? model.getIndex() : texture != null ? texture.getIndex() : -1);
        return new ItemRule(pack.location, pack.name, conditions.toArray(new RuleCondition[0]), weight, new SimpleBakedModel(resolved));
    }

}
