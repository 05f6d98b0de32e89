/*
 * Returns a new FeedImageConverter on each call, with no caching.
 */
package co.evterix.shoe.mvvm.comment

import feed.ui.FeedImageConverter

@Suppress("FunctionName")
internal fun ShoeCommentImageTextUtils(): FeedImageConverter {
    return FeedImageConverter()
}
