/*
 * Function-typed singleton: each invocation constructs a new FeedLocationTipAdapter and never
 * reuses an earlier one.
 */
package co.evterix.feed.activity.post

import co.evterix.feed.activity.post.adapter.FeedLocationTipAdapter

object FeedLocationTipAdapterProvider : () -> FeedLocationTipAdapter {
    override fun invoke(): FeedLocationTipAdapter {
        return FeedLocationTipAdapter()
    }
}
