package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.track.bean.VirtualTrackData

/**
 * Fetches trackId's path through getVirtualPath. Success and error write the same virtual
 * LiveData, so each result overwrites the one before it.
 */
class VirtualTrackDataCallback(
    private val model: TrackViewModel,
    private val trackId: Int
) : (ResponseCallbacks<VirtualTrackData>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<VirtualTrackData>) {
        receiver.onRequest {
            model.repository.getVirtualPath(trackId)
        }

        receiver.onSuccess {
            model.getVirtualLiveData().value = Result2.Success(it)
        }

        receiver.onError {
            model.getVirtualLiveData().value = Result2.Error(it)
        }
    }
}
