/*
 * Requests recommended brand feeds by reading lastRequestTime and lastSortNumberG from the
 * repository, then choosing the guest or signed-in endpoint with LoginUserHolder.isGuest().
 */
package co.evterix.feed.mvvm.repository

import app.core.LoginUserHolder

suspend fun feedGDeferred(repository: RecommendRepository) =
    repository.lastRequestTime.let { lastRequestTime ->
        repository.lastSortNumberG.let { last ->
            // Guests are served from a separate recommendation source
            if (LoginUserHolder.isGuest()) {
                // Both branches pass the same four arguments, so only the endpoint differs between
                // guests and signed-in users.
                repository.getRecommendBrandFeedListForTourist(
                    lastRequestTime,
                    last,
                    2,
                    100
                )
            } else {
                repository.getRecommendBrandFeedList(
                    lastRequestTime,
                    last,
                    2,
                    100
                )
            }
        }
    }
