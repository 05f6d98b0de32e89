/*
 * Supplies a new, empty LiveData holder for a String request result on each call.
 */
package co.evterix.shoe.trial.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.result.Result2 as RequestResult

val TaskDetailViewModelConvertResult2 : () -> MutableLiveData<RequestResult<String>> = {
    MutableLiveData<RequestResult<String>>()
}
