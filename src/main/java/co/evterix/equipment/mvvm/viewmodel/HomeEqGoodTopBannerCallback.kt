/*
 * Wires the top banner fetch into HomeEqViewModel: the repository call runs as the request, and
 * its advert list or error message is posted to goodTopBannerLiveData as Success or Error.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2.Error
import app.net.result.Result2.Success
import co.evterix.app.bean.PublicAdvert

class HomeEqGoodTopBannerCallback(private val viewModel: HomeEqViewModel) :
    (RequestCallbacks<List<PublicAdvert>>) -> Unit {


    override fun invoke(callbacks: RequestCallbacks<List<PublicAdvert>>) {
        callbacks.onRequest { viewModel.repository.getGoodTopBanner() }
        callbacks.onSuccess { list ->
            viewModel.goodTopBannerLiveData.value = Success(list)
        }
        callbacks.onError { msg ->
            viewModel.goodTopBannerLiveData.value = Error(msg)
        }
    }

}
