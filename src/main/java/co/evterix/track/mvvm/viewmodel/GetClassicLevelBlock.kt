package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.track.bean.TrackLevel

/**
 * Sets up the request, success and error callbacks for loading the classic levels.
 */
class GetClassicLevelBlock(
    val model: LevelViewModel
) : Function1<ResponseCallbacks<List<TrackLevel>>, Unit> {

    /**
     * The request, success and error handlers are each built from this block rather than from the
     * model.
     */
    override fun invoke(block: ResponseCallbacks<List<TrackLevel>>) {
        block.onRequest(ClassicLevelRequest(this))

        block.onSuccess(ClassicLevelSuccess(this))

        block.onError(ClassicLevelError(this))
    }
}
