package co.evterix.solnolio.viewmodel

import app.net.result.RequestError

/**
 * This holds no state, so one shared instance serves every popup request.
 */
object PopupWindowErrorHandler : (RequestError) -> Unit {

    override fun invoke(it: RequestError) {
        // Popup request errors are ignored.
    }
}
