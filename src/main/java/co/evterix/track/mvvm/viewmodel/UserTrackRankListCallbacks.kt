package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.track.bean.UserTrackRank

// Sets up the request, success and error handlers for loading a level's user track ranking
class UserTrackRankListCallbacks(
    val viewModel: LevelViewModel,
    val levelId: Int
) : (ResponseCallbacks<List<UserTrackRank>>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<List<UserTrackRank>>) {
        callbacks.onRequest {
            // levelId is fixed when the object is built, so each instance requests only that
            // level's ranking.
            viewModel.levelRepository.getUserTrackRanks(levelId)
        }
        callbacks.onSuccess {
            // Success and error share this field, so the latest outcome replaces the earlier one.
            viewModel.userTrackRankResultField.setValue(Result2.Success(it))
        }
        callbacks.onError {
            viewModel.userTrackRankResultField.setValue(Result2.Error(it))
        }
    }
}
