/*
 * Fetches the recommended top-banner adverts through the view model's repository and publishes
 * either the list or the error to its recommendTopBanner LiveData.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.app.bean.PublicAdvert

class RecommendTopBannerCallback(
    private val model: ContrastViewModel
) : (RequestCallbacks<List<PublicAdvert>>) -> Unit {
    override fun invoke(receiver: RequestCallbacks<List<PublicAdvert>>) {
        receiver.onRequest {
            // Unlike the product-list callback, these results carry no request type.
            ContrastViewModel.repositoryOf(model).getRecommendTopBanner()
        }.onSuccess { list ->
            model.recommendTopBanner.value = Result2.Success(list)
        }.onError { errorInfo ->
            model.recommendTopBanner.value = Result2.Error(errorInfo)
        }
    }
}
