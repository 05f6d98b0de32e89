/*
 * Turns a failed birthday-user request into Result2.Error on the view model's
 * birthdayUserListResult.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class BirthdayUserError(private val viewModel: SendVipViewModel) : (RequestError) -> Unit {
    override fun invoke(it: RequestError) {
        viewModel.birthdayUserListResult.value = Result2.Error(it)
    }
}
