/*
 * Function object that wires the finish request, its success handler and a no-op error handler
 * into a ResponseCallbacks receiver.
 */
package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.track.bean.TrackTask

class ToFinishV2Block(val model: TrackTaskViewModel, val trackTask: TrackTask, ) : (ResponseCallbacks<Any>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<Any>) {
        // Passes this block itself, exposing model and trackTask to the request.
        receiver.onRequest(ToFinishV2Request(this))
        receiver.onSuccess(ToFinishV2Success)
        receiver.onError(ToFinishV2ErrorHandler)
    }
}
