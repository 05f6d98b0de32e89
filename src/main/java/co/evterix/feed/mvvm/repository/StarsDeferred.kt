package co.evterix.feed.mvvm.repository

/**
 * The return type is inferred, so it follows whatever getRecommendPriradexStars returns.
 */
suspend fun starsDeferred(repository: RecommendRepository) =
    repository.getRecommendPriradexStars()
