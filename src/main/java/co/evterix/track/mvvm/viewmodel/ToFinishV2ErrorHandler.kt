/*
 * Serves as the onError callback that ToFinishV2Block registers for the finish request.
 */
package co.evterix.track.mvvm.viewmodel

import app.net.result.RequestError

object ToFinishV2ErrorHandler : (RequestError) -> Unit {
    // Errors are deliberately ignored.
    override fun invoke(error: RequestError) {
    }
}
