/*
 * Function0 that builds a new FeedRepository on every invocation.
 */
package co.evterix.feed.viewmodel

import co.evterix.feed.mvvm.repository.FeedRepository

object FeedViewModelV2FeedRepository : Function0<FeedRepository> {
    override fun invoke(): FeedRepository = FeedRepository()
}
