package co.evterix.feed.viewmodel

import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed
import app.net.result.Result2

suspend fun FeedViewModelV2GetFollowFeedList.getFollowFeedListRequest():List<Feed>{
    // Only a refresh loads recommended stars. Later pages skip this step.
    if ( requestType == RequestType.REFRESH ) {
        try {
            val data = FeedViewModelV2.getRecommendRepository ( viewModel ).getRecommendPriradexStars ()
            try {
                // Stars are published first on the follow list result, and their failures never
                // block the follow list.
                FeedViewModelV2.getFollowFeedListResult ( viewModel ).setValue ( Result2.Success<List<Feed>> ( data ) )
            } catch ( e: Exception ) {
                // ignored, the follow feed list is still loaded
            }
        } catch ( e: Exception ) {
            // ignored, the follow feed list is still loaded
        }
    }
    return FeedViewModelV2.getFeedRepository ( viewModel ).getFollowFeedList ( lastfid )
}
