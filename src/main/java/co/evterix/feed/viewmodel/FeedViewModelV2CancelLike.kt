/*
 * Registers three handlers on ResponseCallbacks for one feed id: the request and success handlers
 * receive fid, and the error handler receives the error.
 */
package co.evterix.feed.viewmodel

import app.net.result.ResponseCallbacks

class FeedViewModelV2CancelLike(
    val viewModel: FeedViewModelV2,
    val fid: Long
) : Function1<ResponseCallbacks<String>, Unit> {
    override fun invoke(p1: ResponseCallbacks<String>): Unit {
        p1.onRequest({ cancelLikeRequest(fid) })
        p1.onSuccess({ cancelLikeSuccess(fid) })
        p1.onError({ cancelLikeError(it) })
    }
}
