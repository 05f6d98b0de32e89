/*
 * Wires the trial app-info request into a ResponseCallbacks builder. It registers a fetch step,
 * then success and error handlers, and each of them is given this block.
 */
package co.evterix.shoe.trial.model

import app.net.result.ResponseCallbacks
import co.evterix.shoe.trial.bean.TrialAppInfo

class AppInfoBlock(
    val viewModel: TrialShoeViewModel,
    val goodsId: Int,
    val activityId: Int
) :
    (ResponseCallbacks<TrialAppInfo>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<TrialAppInfo>) {
        receiver.onRequest(AppInfoFetch(this)).onSuccess(AppInfoSuccess(this))
            .onError(AppInfoError(this))
    }
}
