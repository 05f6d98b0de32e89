/*
 * Configures the callbacks for one smart-track activity request: both the request call and the
 * success handler receive this block, carrying the view model and the domain id.
 */
package co.evterix.solnolio.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.solnolio.bean.SmartTrackActivity

/**
 * Sets up the request for a domain's smart-track activity.
 */
class SmartActivityRequestBlock(
    val viewModel: SolnolioViewModel,
    val domainId: String
) : (ResponseCallbacks<SmartTrackActivity>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<SmartTrackActivity>) {
        receiver
            .onRequest { smartActivityRequest(this) }
            .onSuccess(SmartActivitySuccessHandler(this))
    }
}
