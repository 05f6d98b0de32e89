/*
 * Sets up the past-activity request on a ResponseCallbacks builder by chaining PastActivityFetch
 * with PastActivitySuccess and PastActivityError. The block carries the status, page number and
 * request type that those steps read.
 */
package co.evterix.shoe.trial.model

import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.shoe.trial.bean.TrialPastActivityInfo

class PastActivityBlock(
    val viewModel: TrialShoeViewModel,
    val activityStatus: Int, val pageNum: Int,
    val requestType: RequestType
) : (ResponseCallbacks<List<TrialPastActivityInfo>>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<List<TrialPastActivityInfo>>) {
        receiver.onRequest(PastActivityFetch(this)).onSuccess(PastActivitySuccess(this))
            .onError(PastActivityError(this))
    }
}
