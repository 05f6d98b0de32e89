/*
 * Error handler for the follow request; it sets followUpdate to Result2.Error wrapping the
 * RequestError.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class FollowTopicError(
    private val me: FollowTopicCallbacks
) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        me.viewModel.followUpdate.value = Result2.Error(error)
    }


}
