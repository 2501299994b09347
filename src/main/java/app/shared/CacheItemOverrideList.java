/*
 * Subclass of ItemOverrideList that adds no state or behaviour.
 */
package app.shared;

import net.minecraft.client.renderer.model.ItemOverrideList;

public final class CacheItemOverrideList extends ItemOverrideList {}
