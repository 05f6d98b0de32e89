/*
 * Builds a response callback that loads class ids from the view model's repository and writes each
 * outcome into userClassKindsLiveData.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks

internal class UserClassKindsCallback(val viewModel: BetRunIndexViewModel) : (ResponseCallbacks<List<Int>>) -> Unit {

    override fun invoke(response: ResponseCallbacks<List<Int>>) {
        response.onRequest {
            viewModel.repository.getClassIds()
        }.onSuccess {
            // Success and error share one LiveData, so observers branch on the Result2 type.
            viewModel.userClassKindsLiveData.setValue(Result2.Success(it))
        }.onError {
            viewModel.userClassKindsLiveData.setValue(Result2.Error(it))
        }
    }
}
