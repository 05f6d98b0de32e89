/*
 * Singleton usable anywhere a () -> FeedLocationAdapter is expected; every call builds a fresh
 * FeedLocationAdapter.
 */
package co.evterix.feed.activity.post

import co.evterix.feed.activity.post.adapter.FeedLocationAdapter

object FeedLocationAdapterProvider : () -> FeedLocationAdapter {
    override fun invoke(): FeedLocationAdapter {
        return FeedLocationAdapter()
    }

}
