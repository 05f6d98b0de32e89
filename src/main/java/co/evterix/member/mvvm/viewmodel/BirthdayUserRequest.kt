/*
 * Suspends while the repository that SendVipViewModel.repositoryOf gives for this view model
 * searches for birthday users.
 */
package co.evterix.member.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.member.bean.SearchBirthday

suspend fun birthdayUserRequest(viewModel: SendVipViewModel): PriradexResponse<List<SearchBirthday>> {
    return SendVipViewModel.repositoryOf(viewModel).searchBirthdayUser()
}
