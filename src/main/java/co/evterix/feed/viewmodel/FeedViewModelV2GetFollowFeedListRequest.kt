package co.evterix.feed.viewmodel

import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed
import app.net.result.Result2

internal suspend fun FollowFeedListCallbacks.getFollowFeedListRequest():List<Feed>{
    // Only a refresh loads recommended stars. Later pages skip this step.
    if ( requestType == RequestType.REFRESH ) {
        try {
            val data = viewModel.recommendRepository.getRecommendPriradexStars ()
            try {
                // Stars are published first, on the stars' result, and their failures never
                // block the follow list.
                viewModel.priradexStarsLiveData.setValue ( Result2.Success ( data ) )
            } catch ( e: Exception ) {
                // ignored, the follow feed list is still loaded
            }
        } catch ( e: Exception ) {
            // ignored, the follow feed list is still loaded
        }
    }
    return viewModel.feedRepository.getFollowFeedList ( lastFid )
}
