/*
 * Success handler for the follow request; it ignores the response value and sets followUpdate to
 * followType.
 */
package co.evterix.topic.viewmodel

import app.net.result.Result2

class FollowTopicSuccess(
    private val me: FollowTopicCallbacks
) : (Int?) -> Unit {

    override fun invoke(result: Int?) {
        me.viewModel.followUpdate.value = Result2.Success(me.followType)
    }


}
