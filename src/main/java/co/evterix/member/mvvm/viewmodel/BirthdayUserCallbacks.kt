/*
 * Wires the birthday-user fetch into a ResponseCallbacks receiver. birthdayUserRequest supplies
 * the call, and the success and error handlers both publish to the same view model's
 * birthdayUserListResult.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.member.bean.SearchBirthday

class BirthdayUserCallbacks(private val viewModel: SendVipViewModel) : (ResponseCallbacks<List<SearchBirthday>>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<List<SearchBirthday>>) {
        receiver.apply {
            onRequest { birthdayUserRequest(viewModel = viewModel) }
                    .onSuccess(BirthdayUserSuccess(viewModel))
                    .onError(BirthdayUserError(viewModel))
        }
    }
}
