package co.evterix.track.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.track.bean.UserData

// Sets up the request, success and error handlers for loading the user data
class UserDataCallbacks(val viewModel: LevelViewModel) :
    ((ResponseCallbacks<UserData>) -> Unit) {
    override fun invoke(callbacks: ResponseCallbacks<UserData>) {
        callbacks.onRequest {
            viewModel.levelRepository.getUserData()
        }
        // Success and error both write userDataResultField, so observers read one Result2 holding
        // whichever outcome came last.
        callbacks.onSuccess {
            viewModel.userDataResultField.setValue(Result2.Success(it))
        }
        callbacks.onError {
            viewModel.userDataResultField.setValue(Result2.Error(it))
        }
    }
}
