/*
 * Loads one page of nearby feeds, may place an advert in it, and posts the outcome to
 * nearbyFeedListLiveData tagged with the request type; adverts are cached on the view model
 * between pages.
 */
package co.evterix.feed.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed
import co.evterix.feed.bean.feed.FeedAdvert

internal class NearbyFeedsCallbacks(
    private val viewModel: FeedViewModelV2,
    private val longitude: Long,
    private val latitude: Long,
    private val lastFid: Long,
    private val size: Int,
    private val requestType: RequestType,
    private val currentPage: Int
) : (RequestCallbacks<List<Feed>>) -> Unit {

    override fun invoke(callbacks: RequestCallbacks<List<Feed>>) {
        callbacks.onRequest {
            val repository = viewModel.feedRepository
            val results = repository.getNearByFeeds(longitude, latitude, lastFid, size).toMutableList()
            // Other request types reuse the adverts cached by the last refresh.
            if (requestType == RequestType.REFRESH) {
                //每次刷新请求一次广告
                viewModel.nearbyAdverts.clear()
                viewModel.nearbyAdverts.addAll(repository.getNearbyFeedAdverts())
            }
            // The size check keeps add(9) in range; currentPage counts from 1, so
            // advertTypes[currentPage - 1] needs it to be at least 1.
            if (currentPage <= viewModel.advertTypes.size && results.size >= 9) {
                // 在第10条的位置插入当前页对应类型的广告
                val advert = viewModel.nearbyAdverts.find { it.adType == viewModel.advertTypes[currentPage - 1] }
                if (advert != null) {
                    results.add(9, FeedAdvert(advert))
                }
            }
            // Example: 12 feeds on page 2 gain an advert at index 9, giving 13, then only the
            // first 10 are returned, with the advert tenth.
            if (results.size > 10) {
                results.subList(0, 10)
            } else {
                results
            }
        }
        callbacks.onSuccess {
            viewModel.nearbyFeedListLiveData.value = Result2.Success(it, requestType)
        }
        callbacks.onError {
            viewModel.nearbyFeedListLiveData.value = Result2.Error(it, requestType)
        }
    }

}
