/*
 * Cache type of the item rules.
 */
package app.shared;

public final class ItemCacheType extends CacheType {}
