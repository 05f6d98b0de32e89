/*
 * Sets one of a RequestHolder's three lambda slots, replacing whatever the slot held before.
 */
package app.net.result

fun <T> RequestHolder<T>.attachRequest(request: suspend () -> T) {
    this.request = request
}

fun <T> RequestHolder<T>.attachSuccess(success: (T) -> Unit) {
    this.success = success
}

fun <T> RequestHolder<T>.attachFailure(failure: (RequestError) -> Unit) {
    this.failure = failure
}
