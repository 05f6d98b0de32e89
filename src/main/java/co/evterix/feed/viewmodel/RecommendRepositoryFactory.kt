/*
 * Singleton function object that builds a new RecommendRepository on every call.
 */
package co.evterix.feed.viewmodel

import co.evterix.feed.mvvm.repository.RecommendRepository

object RecommendRepositoryFactory : () -> RecommendRepository {
    override fun invoke(): RecommendRepository = RecommendRepository()
}
