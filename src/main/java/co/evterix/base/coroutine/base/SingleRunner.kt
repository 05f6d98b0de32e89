/*
 * Serializes suspend blocks through one Mutex, so each afterPrevious call runs only once the block
 * holding the lock finishes.
 */
package co.evterix.base.coroutine.base

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 单一协程执行
 * 需要先获得锁
 */
public class SingleRunner {
    private val mutex = Mutex()

    public suspend fun <T> afterPrevious(block: suspend () -> T): T {
        mutex.withLock {
            return block()
        }
    }
}
