/*
 * Wraps the fetched birthday-user list in Result2.Success on the view model's
 * birthdayUserListResult.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.member.bean.SearchBirthday

class BirthdayUserSuccess(private val viewModel: SendVipViewModel) : (List<SearchBirthday>?) -> Unit {
    override fun invoke(userList: List<SearchBirthday>?) {
        // A null list is wrapped as it is, so observers may receive a Success with no data.
        viewModel.birthdayUserListResult.value = Result2.Success(userList)
    }

}
