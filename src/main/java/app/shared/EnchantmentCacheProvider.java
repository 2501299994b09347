/*
 * Exposes one EnchantmentTypeCache through a single accessor on the implementer.
 */
package app.shared;

public interface EnchantmentCacheProvider {

    EnchantmentTypeCache citresewn$getCacheTypeEnchantment();

}
