/*
 * Fills in the request, success and error callbacks that fetch the user's last track id through
 * the model's repository.
 */
package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.track.bean.UserLastTrackIdBean

class GetTrackIdBlock(
    private val model: LevelViewModel
) : Function1<ResponseCallbacks<UserLastTrackIdBean>, Unit> {

    override fun invoke(block: ResponseCallbacks<UserLastTrackIdBean>) {
        block.onRequest {
            model.levelRepository.getUserLastTrackId()
        }

        block.onSuccess {
            model.userLastTrackIdBeanResultField.value = Result2.Success(it)
        }

        // Errors go into the same field as successes, so an observer reads either outcome from one
        // value.
        block.onError {
            model.userLastTrackIdBeanResultField.value = Result2.Error(it)
        }
    }
}
