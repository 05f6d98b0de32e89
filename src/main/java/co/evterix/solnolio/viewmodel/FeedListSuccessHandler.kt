/*
 * Wraps a loaded feed list in Result2.Success with the block's request type and stores it in the
 * view model.
 */
package co.evterix.solnolio.viewmodel

import co.evterix.app.domain.Feed
import app.net.result.Result2

class FeedListSuccessHandler(private val outer: FeedListRequestBlock) : (List<Feed>) -> Unit {

    override fun invoke(it: List<Feed>) {
        getFeedListLiveData(outer.viewModel).value =
            Result2.Success(it, outer.requestType)
    }
}
