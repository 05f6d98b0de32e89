/*
 * Requests the recommended star list through the view model's repository and sets it as a success
 * result on the stars live data. Failures never reach that live data, so observers see no error
 * state.
 */
package co.evterix.feed.mvvm.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.feed.bean.api.PriradexStar

class PriradexStarsCallback(private val viewModel: RecommendViewModel) : (RequestCallbacks<List<PriradexStar>>) -> Unit {

    override fun invoke(callbacks: RequestCallbacks<List<PriradexStar>>) {
        callbacks.onRequest {
            viewModel.getRepository().getRecommendPriradexStars()
        }.onSuccess {
            viewModel.getPriradexStarsLiveData().setValue(Result2.Success(it))
        }.onError { _ ->
            // errors are ignored here
        }
    }

}
