package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.track.bean.history.TrackRecordShare

/**
 * Both trackId and postRunId go to getShareCard unchanged. Success or error replaces the share
 * LiveData value, so observers never see an older result.
 */
class TrackRecordShareCallback(
    private val model: TrackViewModel,
    private val trackId: Int,
    private val postRunId: Int
) : (ResponseCallbacks<TrackRecordShare>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<TrackRecordShare>) {
        receiver.onRequest {
            model.repository.getShareCard(trackId, postRunId)
        }

        receiver.onSuccess {
            model.getShareLiveData().value = Result2.Success(it)
        }

        receiver.onError {
            model.getShareLiveData().value = Result2.Error(it)
        }
    }
}
