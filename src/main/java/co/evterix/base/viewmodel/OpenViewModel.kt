package co.evterix.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.misc.ApiFactory
import app.api.misc.JdAuthApi
import app.net.result.RequestError
import app.net.result.Result2
import kotlinx.coroutines.launch

/**
 * Binds a third-party (JD) account to the user with the code its sign-in gave; bindResult gets the
 * server's message or the error.
 */
class OpenViewModel : ViewModel() {
    val bindResult = MutableLiveData<Result2<String>>()

    fun bindJdAccount(code: String) {
        viewModelScope.launch {
            bindResult.value = try {
                val response = ApiFactory.create(JdAuthApi::class.java).authorizeCallback(code)
                if (response != null && response.isSuccessful) Result2.Success(response.msg)
                else Result2.Error(RequestError(response?.ret, response?.msg))
            } catch (e: Exception) {
                Result2.Error(RequestError("-2", null, e))
            }
        }
    }
}
