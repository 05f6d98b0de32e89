/*
 * Picks the tourist or regular article call by LoginUserHolder.isGuest(), passing
 * articleLastWeight, which RecommendResultLoader sets from the last feedF item's weight.
 */
package co.evterix.feed.mvvm.repository

import app.core.LoginUserHolder

class RecommendArticleLoader(private val repository: RecommendRepository) {
    suspend operator fun invoke() = if (LoginUserHolder.isGuest()) {
        repository.getRecommendArticleListForTourist(
                repository.articleLastWeight,100
        )
    } else {
        repository.getRecommendArticleList(repository.articleLastWeight, 100)
    }
}
