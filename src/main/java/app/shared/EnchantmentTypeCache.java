/*
 * Cache type of the enchantment rules.
 */
package app.shared;

public final class EnchantmentTypeCache extends CacheType {}
