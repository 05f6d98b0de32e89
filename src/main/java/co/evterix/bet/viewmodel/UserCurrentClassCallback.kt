/*
 * Builds a response callback that fetches the user's joined classes from the view model's
 * repository and writes the outcome into userCurrentClassLiveData.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.bet.bean.UserJoinClassBean

internal class UserCurrentClassCallback(private val viewModel: BetRunIndexViewModel) : (ResponseCallbacks<List<UserJoinClassBean>>) -> Unit {

    override fun invoke(response: ResponseCallbacks<List<UserJoinClassBean>>) {
        response.onRequest {
            viewModel.repository.getUserJoinClasses()
        }.onSuccess {
            viewModel.userCurrentClassLiveData.setValue(Result2.Success(it))
        }.onError {
            // The error goes to the same LiveData as success, so an observer sees one stream and
            // branches on Result2.
            viewModel.userCurrentClassLiveData.setValue(Result2.Error(it))
        }
    }
}
