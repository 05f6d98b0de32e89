/*
 * Error handler for the follow-list request; it wraps the RequestError in Result2.Error and sets
 * followList.
 */
package co.evterix.topic.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class GetFollowListError(
    private val me: GetFollowListCallbacks
) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        me.viewModel.followList.value = Result2.Error(error)
    }


}
