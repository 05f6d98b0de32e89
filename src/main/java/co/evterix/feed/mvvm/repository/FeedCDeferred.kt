/*
 * Requests manual brand feeds, passing the repository's lastSortNumberC and a fixed 100.
 */
package co.evterix.feed.mvvm.repository

suspend fun feedCDeferred(repository: RecommendRepository) =
    repository.lastSortNumberC.let { last ->
        repository.getManualBrandFeedList(
            last,
            100
        )
    }
