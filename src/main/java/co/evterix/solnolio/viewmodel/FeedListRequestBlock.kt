/*
 * Sets up a feed-list request: the suspend call goes through feedListRequest with this block's
 * parameters, and success or failure each become a Result2 tagged with requestType in the same
 * holder.
 */
package co.evterix.solnolio.viewmodel

import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed
import app.net.result.RequestCallbacks

class FeedListRequestBlock(
    val viewModel: SolnolioViewModel,
    val solnoLioId: String,
    val lastFid: Long,
    val requestType: RequestType
) : (RequestCallbacks<List<Feed>>) -> Unit {

    override fun invoke(receiver: RequestCallbacks<List<Feed>>) {
        receiver
            .onRequest { feedListRequest(this) }
            .onSuccess(FeedListSuccessHandler(this))
            .onError(FeedListErrorHandler(this))
    }
}
