/*
 * Runs a suspend request in the ViewModel's viewModelScope and routes its outcome to the success
 * or failure callback set up by a builder block. launchPriradex expects a PriradexResponse and
 * hands success its data, while launchOther accepts a PriradexResponse, a Retrofit Response or any
 * other value. An unsuccessful response reports its ret and msg or its HTTP code, and a thrown
 * exception reports either the HTTP code or "-2". Both return the launched Job, so callers can
 * cancel it.
 */
package co.evterix.base.coroutine.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.result.RequestCallbacks2
import app.net.result.RequestError
import app.net.result.RequestHolder
import co.evterix.app.api.PriradexResponse
import co.evterix.app.exception.MyException
import co.evterix.app.exception.ServerErrorException
import co.evterix.app.exception.ServiceException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.HttpException

/**
 * @receiver ViewModel
 * @param [block] start request,and get [PriradexResponse]
 */
public fun <T> ViewModel.launchPriradex(block: RequestCallbacks2<T>.() -> Unit): Job {
    // The block runs before launching, so request, success and failure must be set inside it.
    val callback = RequestCallbacks2<T>().apply(block)

    return viewModelScope.launch {
        // With no request set, the coroutine ends without calling either callback.
        val request = callback.request ?: return@launch

        // Every path through the try returns except the catch, so the code after it always sees
        // error assigned.
        val error: Exception
        try {
            val response = request()
            if (response.isSuccessful) {
                // success runs inside the try, so an exception it throws is caught and reported to
                // failure as well.
                callback.success?.invoke(response.data)
                return@launch
            } else {
                //处理错误请求
                response.throwable =
                    MyException.getException(ServiceException(-1, response.ret, response.msg))
                callback.failure?.invoke(RequestError(response.ret, response.msg))
                return@launch
            }
        } catch (e: Exception) {
            error = e
        }

        val des = PriradexResponse<T>()
        // An HttpException with code 404, for example, gives ret "404"; any other exception gives
        // "-2".
        if (error is HttpException) {
            des.throwable = MyException.getException(ServerErrorException(error.code()))
            des.ret = error.code().toString()
        } else {
            des.throwable = MyException.getException(error)
            des.ret = "-2"
        }
        callback.failure?.invoke(RequestError(des.ret, des.msg, des.throwable as MyException?))
    }
}

/**
 * @receiver ViewModel
 * @param [block] start request,and get its result
 */
public fun <T> ViewModel.launchOther(block: RequestHolder<T>.() -> Unit): Job {
    val callback = RequestHolder<T>().apply(block)

    return viewModelScope.launch {
        val request = callback.request ?: return@launch

        val error: Exception
        try {
            val response = request()
            // The PriradexResponse branch goes by its own isSuccessful with ret and msg, and the
            // Response branch goes by HTTP status.
            if (response is PriradexResponse<*>) {
                if (response.isSuccessful) {
                    callback.success?.invoke(response)
                    return@launch
                } else {
                    //处理错误请求
                    response.throwable =
                        MyException.getException(ServiceException(-1, response.ret, response.msg))
                    callback.failure?.invoke(RequestError(response.ret, response.msg))
                    return@launch
                }
            } else if (response is Response<*>) {
                if (response.isSuccessful) {
                    callback.success?.invoke(response)
                    return@launch
                } else {
                    //处理错误请求
                    val throwable =
                        MyException.getException(ServerErrorException(response.code()))
                    // A 500 response, for example, reports ret "500" with the converted
                    // exception's message, or an empty string if it has none.
                    callback.failure?.invoke(RequestError("${response.code()}",throwable.message ?: ""))
                    return@launch
                }

            }
            // A result of any other type counts as success and is passed on unchanged.
            callback.success?.invoke(response)
            return@launch
        } catch (e: Exception) {
            error = e
        }

        val des = PriradexResponse<T?>()
        if (error is HttpException) {
            des.throwable = MyException.getException(ServerErrorException(error.code()))
            des.ret = error.code().toString()
        } else {
            des.throwable = MyException.getException(error)
            des.ret = "-2"
        }
        // Unlike launchPriradex, the throwable is not handed to failure.
        callback.failure?.invoke(RequestError(des.ret, des.msg))
    }
}
