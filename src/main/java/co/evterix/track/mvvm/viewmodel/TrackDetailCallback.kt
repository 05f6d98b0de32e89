/*
 * Gives a ResponseCallbacks receiver its handlers for one track's detail: the request queries the
 * model's repository by trackId, and results reach the detail LiveData.
 */
package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.track.bean.TrackDetail

class TrackDetailCallback(
    private val model: TrackViewModel,
    private val trackId: Int
) : (ResponseCallbacks<TrackDetail>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<TrackDetail>) {
        receiver.onRequest {
            model.repository.getTrackDetail(trackId)
        }

        receiver.onSuccess {
            model.getDetailLiveData().value = Result2.Success(it)
        }

        receiver.onError {
            // Errors overwrite the same value as successes, so observers see only the latest
            // outcome.
            model.getDetailLiveData().value = Result2.Error(it)
        }
    }
}
