/*
 * Sets up a load-more request on the given callbacks builder. It asks the view model's repository
 * for more items, then stores the outcome in loadResult as Result2.Success or Result2.Error.
 */
package co.evterix.feed.mvvm.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2

internal class RecommendViewModelLoadMore1(
        private val model: RecommendViewModel
) : Function1<RequestCallbacks<List<Any>>, Unit> {
    override fun invoke(it: RequestCallbacks<List<Any>>) {
        it.onRequest { model.recommendRepository.loadMore() }
                .onSuccess { model.loadResult.value = Result2.Success(it) }
                .onError { model.loadResult.value = Result2.Error(it) }
    }
}
