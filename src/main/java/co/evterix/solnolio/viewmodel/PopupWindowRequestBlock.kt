/*
 * Sets up the popup request: it fetches the smart-track activity for the block's city and
 * position, stores a successful result for the popup, and drops errors through
 * PopupWindowErrorHandler.
 */
package co.evterix.solnolio.viewmodel

import co.evterix.solnolio.bean.SmartTrackActivity
import app.net.result.ResponseCallbacks

class PopupWindowRequestBlock(
    val viewModel: SolnolioViewModel,
    val cityCode: String,
    val longitude: Double,
    val latitude: Double
) : (ResponseCallbacks<SmartTrackActivity>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<SmartTrackActivity>) {
        receiver
            .onRequest { popupWindowRequest(this) }
            .onSuccess(PopupWindowSuccessHandler(this))
            .onError(PopupWindowErrorHandler)
    }
}
