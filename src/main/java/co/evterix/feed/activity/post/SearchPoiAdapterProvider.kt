/*
 * Singleton function object returning a new FeedLocationAdapter per call, the same type
 * FeedLocationAdapterProvider builds.
 */
package co.evterix.feed.activity.post

import co.evterix.feed.activity.post.adapter.FeedLocationAdapter

object SearchPoiAdapterProvider : () -> FeedLocationAdapter {
    override fun invoke(): FeedLocationAdapter {
        return FeedLocationAdapter()
    }

}
