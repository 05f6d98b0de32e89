/*
 * Creates a lazy value without locking, marked for main-thread use.
 */
package app.net.result

import androidx.annotation.MainThread

import kotlin.LazyThreadSafetyMode

@MainThread
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
