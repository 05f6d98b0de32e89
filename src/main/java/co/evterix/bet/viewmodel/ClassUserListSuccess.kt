/*
 * Success handler for the user-list load; it stores the received page in userListResult as
 * Success, replacing the earlier value rather than appending to it.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2
import co.evterix.bet.bean.BetRunUserInfo

class ClassUserListSuccess(
        private val viewModel: BetClassDetailViewModel
) : (MutableList<BetRunUserInfo>?) -> Unit {

    override fun invoke(data: MutableList<BetRunUserInfo>?) {
        viewModel.userListResult.value = Result2.Success(data)
    }
}
