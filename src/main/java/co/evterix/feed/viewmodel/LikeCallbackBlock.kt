/*
 * Sets up a like request: when invoked on a ResponseCallbacks receiver, it registers request,
 * success and error handlers.
 */
package co.evterix.feed.viewmodel

import app.net.result.ResponseCallbacks

class LikeCallbackBlock(
        val viewModel: FeedViewModelV2,
        val fid: Long,
        val analyticsPage: String
) : (ResponseCallbacks<String>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<String>) {
        // Each handler factory receives this block, so that handler can read viewModel, fid and
        // analyticsPage.
        receiver.onRequest(likeRequest(this))
        receiver.onSuccess(likeSuccess(this))
        receiver.onError(likeError(this))
    }
}
