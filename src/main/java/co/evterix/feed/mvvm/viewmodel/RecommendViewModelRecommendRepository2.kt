/*
 * A no-argument factory function that constructs a new RecommendRepository on every invocation.
 */
package co.evterix.feed.mvvm.viewmodel

import co.evterix.feed.mvvm.repository.RecommendRepository

internal object RecommendViewModelRecommendRepository2 : Function0<RecommendRepository> {
    override fun invoke(): RecommendRepository = RecommendRepository()
}
