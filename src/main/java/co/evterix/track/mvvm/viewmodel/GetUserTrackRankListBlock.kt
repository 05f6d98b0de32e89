package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.track.bean.UserTrackRank

/**
 * Loads the user's ranks on one level: the request, success and error handlers of this package,
 * each given this block for the model and the level.
 */
class GetUserTrackRankListBlock(
    val model: LevelViewModel,
    val levelId: Int
) : (ResponseCallbacks<List<UserTrackRank>>) -> Unit {
    override fun invoke(block: ResponseCallbacks<List<UserTrackRank>>) {
        block.onRequest(GetUserTrackRankListRequest(this))
        block.onSuccess(GetUserTrackRankListSuccess(this))
        block.onError(GetUserTrackRankListError(this))
    }
}
