/*
 * Exposes the CacheType held by an item-related object through one accessor.
 */
package app.shared;

public interface CacheTypeItemAccess {
	CacheType citresewn$getCacheTypeItem();
}
