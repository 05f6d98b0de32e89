/*
 * Wraps a feed-list failure in Result2.Error with the block's request type and stores it in the
 * view model.
 */
package co.evterix.solnolio.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class FeedListErrorHandler(private val outer: FeedListRequestBlock) : (RequestError) -> Unit {

    override fun invoke(it: RequestError) {
        getFeedListLiveData(outer.viewModel).value =
            Result2.Error(it, outer.requestType)
    }
}
