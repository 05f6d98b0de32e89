/*
 * Fills in the request, success and error callbacks that load one level's user data into the
 * model's userLevelResultField.
 */
package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.track.bean.UserLevelData

class GetUserLevelDataBlock(
    private val model: LevelViewModel,
    private val levelId: Int
) : Function1<ResponseCallbacks<UserLevelData>, Unit> {

    override fun invoke(block: ResponseCallbacks<UserLevelData>) {
        // The levelId is fixed when the block is built, so each instance asks for only that one
        // level.
        block.onRequest {
            model.levelRepository.getUserLevelData(levelId)
        }

        block.onSuccess {
            model.userLevelResultField.value = Result2.Success(it)
        }

        block.onError {
            model.userLevelResultField.value = Result2.Error(it)
        }
    }
}
