package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.topic.bean.UserLabel

/**
 * Each callback is built from this object, carrying the viewModel and uid given here.
 */
class TopicViewModelV2GetUserLabel constructor(
    val viewModel: TopicViewModelV2,
    val uid: Int
): (ResponseCallbacks<UserLabel>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<UserLabel>) {
        receiver.onRequest(userLabelRequest(this))
        receiver.onSuccess(userLabelSuccess(this))
        receiver.onError(userLabelError(this))
    }
}
