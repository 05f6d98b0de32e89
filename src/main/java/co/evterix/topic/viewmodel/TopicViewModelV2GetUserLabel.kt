package co.evterix.topic.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.topic.bean.UserLabel

/**
 * The user's label, through UserLabelCallbacks with the viewModel and uid given here.
 */
class TopicViewModelV2GetUserLabel constructor(
    val viewModel: TopicViewModelV2,
    val uid: Int
): (ResponseCallbacks<UserLabel>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<UserLabel>) {
        UserLabelCallbacks(viewModel, uid)(receiver)
    }
}
