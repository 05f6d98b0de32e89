/*
 * Fetches the signed-in user's run count through UserRunCountRepository and reports the result on
 * two LiveData: the data on success, or a Throwable when the response is unsuccessful or the call
 * throws.
 */
package co.evterix.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.LoginUserHolder
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.UserRunCount
import co.evterix.app.model.repository.UserRunCountRepository
import co.evterix.base.coroutine.base.BaseViewModel
import kotlinx.coroutines.launch

class UserRunCountViewModel : BaseViewModel() {

    private val mRunCountLiveData: MutableLiveData<UserRunCount> = MutableLiveData()

    fun getRunCountLiveData(): MutableLiveData<UserRunCount> {
        return mRunCountLiveData
    }

    private val mRunCountErrorLiveData: MutableLiveData<Throwable> = MutableLiveData()

    fun getRunCountErrorLiveData(): MutableLiveData<Throwable> {
        return mRunCountErrorLiveData
    }

    private val mRunCountRepository: UserRunCountRepository = UserRunCountRepository()

    fun getUserRunCount() {
        // Guests get no request, so neither LiveData changes for them.
        if (LoginUserHolder.isGuest()) {
            return
        }
        viewModelScope.launch {
            try {
                val priradexResponse: PriradexResponse<UserRunCount?> = mRunCountRepository.getRunCount()
                if (priradexResponse.isSuccessful) {
                    // viewModelScope runs on the main thread, so setValue is allowed here; the
                    // posted value may be null because the response data is nullable.
                    mRunCountLiveData.setValue(priradexResponse.data)
                } else {
                    mRunCountErrorLiveData.setValue(priradexResponse.throwable)
                }
            } catch (e: Exception) {
                // Exceptions thrown by the repository call go to the same error LiveData as
                // unsuccessful responses.
                mRunCountErrorLiveData.setValue(e)
            }
        }
    }
}
