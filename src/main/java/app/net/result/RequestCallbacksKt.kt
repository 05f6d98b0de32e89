/*
 * Extension setters store each lambda on RequestCallbacks2 for builder-style blocks; a repeated
 * call replaces the earlier value.
 */
package app.net.result

import co.evterix.app.api.PriradexResponse

fun <T> RequestCallbacks2<T>.success(success: (T?) -> Unit) {
    this.success = success
}

fun <T> RequestCallbacks2<T>.failure(failure: (RequestError) -> Unit) {
    this.failure = failure
}


fun <T> RequestCallbacks2<T>.request(request: suspend () -> PriradexResponse<T>) {
    this.request = request
}
