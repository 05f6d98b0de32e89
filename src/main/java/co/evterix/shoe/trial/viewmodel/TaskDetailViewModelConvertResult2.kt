package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.net.request.result.RequestResult

/**
 * Each call makes a new holder, so observers must keep the instance they got.
 */
val TaskDetailViewModelConvertResult2 : () -> MutableLiveData<RequestResult<String>> = {
    MutableLiveData<RequestResult<String>>()
}
