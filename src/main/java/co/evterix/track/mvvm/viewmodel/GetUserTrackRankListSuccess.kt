/*
 * Success callback for the track-rank request, which stores its result in the model's
 * userTrackRankResultField.
 */
package co.evterix.track.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.track.bean.UserTrackRank

class GetUserTrackRankListSuccess(
    private val block: GetUserTrackRankListBlock
) : Function1<List<UserTrackRank>?, Unit> {

    /**
     * A null list is not turned into an error; it is wrapped in Result2.Success unchanged.
     */
    override fun invoke(result: List<UserTrackRank>?) {
        block.model.userTrackRankResultField.value = Result2.Success(result)
    }
}
