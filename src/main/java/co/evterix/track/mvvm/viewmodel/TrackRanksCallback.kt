/*
 * Gives a ResponseCallbacks receiver its handlers for one track's ranks, fetched from the model's
 * repository by trackId, with results written to the rank LiveData.
 */
package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.track.bean.TrackRankResult

class TrackRanksCallback(
    private val model: TrackViewModel,
    private val trackId: Int
) : (ResponseCallbacks<TrackRankResult>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<TrackRankResult>) {
        receiver.onRequest {
            model.repository.getTrackRanks(trackId)
        }

        receiver.onSuccess {
            model.getRankLiveData().value = Result2.Success(it)
        }

        receiver.onError {
            // An error replaces any earlier rank success held there.
            model.getRankLiveData().value = Result2.Error(it)
        }
    }
}
