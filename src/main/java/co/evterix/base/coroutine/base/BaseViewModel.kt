/*
 * Provides a base ViewModel whose helpers launch requests in viewModelScope and send their results
 * to callbacks or to a shared error LiveData. Most helpers take a lambda that fills in a fresh
 * callbacks object before the coroutine starts. The coroutine then reads the request, success and
 * error blocks from that object. A request counts as successful according to the isSuccessful flag
 * on the app's response wrapper or on a Retrofit Response. In the helpers that catch exceptions, a
 * thrown exception becomes a RequestError whose ret is the HTTP code, "-2" or "-1".
 */
package co.evterix.base.coroutine.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.result.RequestCallbacks
import app.net.result.RequestError
import app.net.result.ResponseCallbacks
import co.evterix.app.api.PriradexResponse
import co.evterix.app.exception.MyException
import co.evterix.app.exception.ServerErrorException
import co.evterix.app.exception.ServiceException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.HttpException

open class BaseViewModel : ViewModel(), LifecycleObserver {

    /**
     * Fallback error channel: the helpers write here only when the caller registered no error
     * block, or always in launchMain. Setting value directly works because viewModelScope
     * coroutines run on the main dispatcher.
     */
    val error: MutableLiveData<RequestError> = MutableLiveData()

    /**
     * 请求返回JoyrunResponse<T>时使用，成功回调收到其data
     */
    fun <T> launchMainPriradex(block: (ResponseCallbacks<T>) -> Unit): Job {
        // The caller's lambda runs synchronously before the launch, so the request, success and
        // error blocks it registers are in place when the coroutine reads them.
        val responseCallbacks = ResponseCallbacks<T>()
        block(responseCallbacks)
        return viewModelScope.launch {
            try {
                // If no request block was registered, the coroutine ends quietly and neither the
                // success block nor the error block runs.
                val requestBlock = responseCallbacks.getRequestBlock() ?: return@launch
                val priradexResponse = requestBlock()
                // A response with isSuccessful false is a server-side failure rather than an
                // exception. On success, the success block receives only the data field, not the
                // wrapper.
                if (priradexResponse.isSuccessful) {
                    responseCallbacks.getSuccessBlock()?.invoke(priradexResponse.data)
                } else {
                    priradexResponse.throwable = MyException.getException(
                        ServiceException(
                            -1,
                            priradexResponse.ret,
                            priradexResponse.msg
                        )
                    )
                    val requestError =
                        RequestError(
                            priradexResponse.ret,
                            priradexResponse.msg
                        )
                    // The caller's error block takes precedence; the error LiveData gets the
                    // failure only when no error block was registered.
                    val errorBlock = responseCallbacks.getErrorBlock()
                    if (errorBlock == null) {
                        error.value = requestError
                    } else {
                        errorBlock.invoke(requestError)
                    }
                }
            } catch (e: Exception) {
                // The fresh response only carries ret and throwable into the RequestError. For
                // example, an HttpException with code 500 gives ret "500", and any other exception
                // gives "-2".
                val priradexResponse = PriradexResponse<T>()
                if (e is HttpException) {
                    priradexResponse.throwable =
                        MyException.getException(ServerErrorException(e.code()))
                    priradexResponse.ret = e.code().toString()
                } else {
                    priradexResponse.throwable = MyException.getException(e)
                    priradexResponse.ret = "-2"
                }

                val requestError =
                    RequestError(
                        priradexResponse.ret,
                        priradexResponse.msg,
                        priradexResponse.throwable as MyException
                    )
                val errorBlock = responseCallbacks.getErrorBlock()
                if (errorBlock == null) {
                    error.value = requestError
                } else {
                    errorBlock.invoke(requestError)
                }
            }
        }
    }

    /**
     * {@see launchMainPriradex}
     */
    fun <T> launchMainOther(block: (RequestCallbacks<T>) -> Unit): Job {
        // Uses the same register-then-launch order as launchMainPriradex, but the request block
        // may return any type.
        val requestCallbacks = RequestCallbacks<T>()
        block(requestCallbacks)
        return viewModelScope.launch {
            try {
                val requestBlock = requestCallbacks.getRequestBlock() ?: return@launch
                val priradexResponse = requestBlock()
                // Because T is unconstrained, the result is classified at runtime: the app's
                // wrapper, a Retrofit Response, or anything else.
                if (priradexResponse is PriradexResponse<*>) {
                    if (priradexResponse.isSuccessful) {
                        // Unlike launchMainPriradex, the success block here receives the whole
                        // response object, not its data.
                        requestCallbacks.getSuccessBlock()?.invoke(priradexResponse)
                    } else {
                        (priradexResponse as PriradexResponse<*>).throwable = MyException.getException(
                            ServiceException(
                                -1,
                                priradexResponse.ret,
                                priradexResponse.msg
                            )
                        )
                        val requestError =
                            RequestError(
                                priradexResponse.ret,
                                priradexResponse.msg
                            )
                        val errorBlock = requestCallbacks.getErrorBlock()
                        if (errorBlock == null) {
                            error.value = requestError
                        } else {
                            errorBlock.invoke(requestError)
                        }
                    }
                } else if (priradexResponse is Response<*>) {
                    if (priradexResponse.isSuccessful) {
                        requestCallbacks.getSuccessBlock()?.invoke(priradexResponse)
                    } else {
                        // For a failed Retrofit Response, ret is the HTTP code, for example "404".
                        // The message comes from the exception built for that code, or is empty
                        // when that message is null.
                        val requestError =
                            RequestError(
                                priradexResponse.code().toString(),
                                MyException.getException(
                                    ServerErrorException(
                                        priradexResponse.code()
                                    )
                                ).message ?: ""
                            )
                        val errorBlock = requestCallbacks.getErrorBlock()
                        if (errorBlock == null) {
                            error.value = requestError
                        } else {
                            errorBlock.invoke(requestError)
                        }
                    }
                } else {
                    // A result of any other type is passed to the success block without any
                    // success check.
                    requestCallbacks.getSuccessBlock()?.invoke(priradexResponse)
                }
            } catch (e: Exception) {
                // Failures map to ret exactly as in launchMainPriradex: the HTTP code for an
                // HttpException, otherwise "-2".
                val priradexResponse = PriradexResponse<T>()
                if (e is HttpException) {
                    priradexResponse.throwable =
                        MyException.getException(ServerErrorException(e.code()))
                    priradexResponse.ret = e.code().toString()
                } else {
                    priradexResponse.throwable = MyException.getException(e)
                    priradexResponse.ret = "-2"
                }
                val requestError =
                    RequestError(
                        priradexResponse.ret,
                        priradexResponse.msg,
                        priradexResponse.throwable
                    )
                val errorBlock = requestCallbacks.getErrorBlock()
                if (errorBlock == null) {
                    error.value = requestError
                } else {
                    errorBlock.invoke(requestError)
                }
            }
        }
    }

    /**
     * @deprecated 以前版本,网络重构了升级为retrofit2 推荐使用上面的launchMain launchMain2
     * */
    @Deprecated(
        "以前版本,网络重构了升级为retrofit2 推荐使用上面的launchMain launchMain2"
    )
    /**
     * Runs an arbitrary suspend block. Any exception it throws is reported only through the error
     * LiveData, with ret "-1"; there is no error callback.
     */
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                var throwable: Throwable = e
                // When the exception has a cause, that cause is reported instead of the outer
                // exception.
                e.cause?.let {
                    throwable = it
                }
                error.value =
                    RequestError(
                        "-1",
                        MyException.getException(throwable).message
                            ?: "UnKnown",
                        MyException.getException(throwable)
                    )
            }
        }
    }

    /**
     * Unlike launchMainPriradex, this has no catch, so an exception from the request block leaves
     * the coroutine, and no Job is returned.
     */
    fun <T> loadData(block: (ResponseCallbacks<T>) -> Unit) {
        val requestCallbacks = ResponseCallbacks<T>()
        block(requestCallbacks)
        viewModelScope.launch {
            // As in the other helpers, a missing request block ends the coroutine without calling
            // either block.
            val requestBlock = requestCallbacks.getRequestBlock() ?: return@launch
            val priradexResponse = requestBlock()
            if (priradexResponse.isSuccessful) {
                requestCallbacks.getSuccessBlock()?.invoke(priradexResponse.data)
            } else {
                // A failed response produces a RequestError from ret and msg only; no throwable is
                // attached here.
                val requestError = RequestError(
                    priradexResponse.ret,
                    priradexResponse.msg
                )
                val errorBlock = requestCallbacks.getErrorBlock()
                if (errorBlock == null) {
                    error.value = requestError
                } else {
                    errorBlock.invoke(requestError)
                }
            }
        }
    }

    /**
     * Overload that only launches the block in viewModelScope, with no error handling. The
     * returned Job lets the caller cancel it or wait for it.
     */
    fun loadData(block: suspend () -> Unit): Job {
        return viewModelScope.launch {
            block()
        }
    }
}
