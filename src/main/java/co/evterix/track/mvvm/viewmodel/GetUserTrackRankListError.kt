/*
 * Error callback for the track-rank request, which stores the RequestError as Result2.Error in the
 * model's userTrackRankResultField.
 */
package co.evterix.track.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class GetUserTrackRankListError(
    private val block: GetUserTrackRankListBlock
) : Function1<RequestError, Unit> {

    override fun invoke(error: RequestError) {
        block.model.userTrackRankResultField.value = Result2.Error(error)
    }
}
