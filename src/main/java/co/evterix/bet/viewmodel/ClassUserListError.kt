/*
 * Error handler for the user-list load; it replaces userListResult with an Error wrapping the
 * received RequestError.
 */
package co.evterix.bet.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class ClassUserListError(
        private val viewModel: BetClassDetailViewModel
) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        viewModel.userListResult.value = Result2.Error(error)
    }
}
