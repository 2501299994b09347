/*
 * Base type of the per-kind caches a rule registry is made for.
 */
package app.shared;

public abstract class CacheType {}
