package co.evterix.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.misc.ApiFactory
import app.net.result.Result2
import co.evterix.app.api.RouteUploadApi
import co.evterix.app.bean.RouteUploadReq
import co.evterix.app.bean.RouteUploadResult
import co.evterix.base.coroutine.base.BaseViewModel

/**
 * Uploads a route of the phone; the server's id for it, or the server's error, comes back through
 * getUploadResult.
 */
class RouteUploadViewModel : BaseViewModel() {
    private val uploadResult = MutableLiveData<Result2<RouteUploadResult>>()

    fun getUploadResult(): LiveData<Result2<RouteUploadResult>> = uploadResult

    fun uploadRoute(req: RouteUploadReq) = launchMainPriradex<RouteUploadResult> { callbacks ->
        callbacks.onRequest { ApiFactory.createForEnv(RouteUploadApi::class.java).uploadRoute(req) }
            .onSuccess { uploadResult.value = Result2.Success(it) }
            .onError { uploadResult.value = Result2.Error(it) }
    }
}
