/*
 * Holds three optional lambdas as mutable properties, each null until assigned.
 */
package app.net.result

class RequestHolder<T> {
    var request: (suspend () -> T)? = null
    var success: ((T) -> Unit)? = null
    var failure: ((RequestError) -> Unit)? = null
}
