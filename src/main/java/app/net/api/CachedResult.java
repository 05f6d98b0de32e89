/*
 * Pairs a value with a flag telling whether it came from the local cache or a live answer. The
 * one-argument constructor marks it live.
 */
package app.net.api;

public class CachedResult<T> {
    private T value;
    private boolean fromCache;

    public CachedResult(T value, boolean cache) {
        this.value = value;
        this.fromCache = cache;
    }

    public CachedResult(T value) {
        this.value = value;
        this.fromCache = false;
    }

    public T getValue() {
        return value;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /**
     * Both fields are mutable, so a consumer can relabel or replace a result after it was emitted.
     */
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
