/*
 * Success handler for the follow-list request; it sets followList to the non-null user list as
 * Result2.Success.
 */
package co.evterix.topic.viewmodel

import app.net.result.Result2
import co.evterix.app.bean.User

class GetFollowListSuccess(
    private val me: GetFollowListCallbacks
) : (List<User>) -> Unit {

    override fun invoke(users: List<User>) {
        me.viewModel.followList.value = Result2.Success(users)
    }


}
