/*
 * Sets up a string request that sends a feed's coordinates and visibility settings, and routes any
 * error to a handler that ignores it.
 */
package co.evterix.feed.viewmodel

import app.net.result.ResponseCallbacks

class UploadLocationBlock(
        val viewModel: FeedViewModelV2,
        val fid: Long,
        val longitude: Long,
        val latitude: Long,
        val visibleType: Int,
        val nearbyStatus: Int,
        val type: Int
) : (ResponseCallbacks<String>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<String>) {
        receiver.onRequest {
            // with makes the view model's feedRepository reachable inside the request lambda, and
            // all six values are passed in unchanged.
            with(viewModel) {
                feedRepository.updateFeedVisibility(fid, longitude, latitude, visibleType, nearbyStatus, type)
            }
        }

        receiver.onError(
                UploadLocationErrorBlock
        )
    }
}
