package co.evterix.track.ui

import androidx.collection.SparseArrayCompat

class ObjectPool<T>(
    private val newInstance: Factory<T>
) {
    private val pool = SparseArrayCompat<T>()

    interface Factory<T> {
        fun get(): T
    }

    // Returns the instance cached for key, creating and caching it on first use
    fun acquire(key: Int): T? {
        // A factory that returns null is called again on every acquire, since null counts as
        // uncached.
        return pool.get(key) ?: newInstance.get().also {
            pool.put(key, it)
        }
    }
}
