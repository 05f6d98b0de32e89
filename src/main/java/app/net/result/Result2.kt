package app.net.result

import co.evterix.app.bean.RequestType

/**
 * The outcome of one request as a screen observes it: the data on success, the error otherwise,
 * each with the kind of list request (refresh or load more) that asked for it.
 */
sealed class Result2<out T> {
    data class Success<out T>(val data: T?, val requestType: RequestType? = null) : Result2<T>() {
        fun data(): T? = data
    }

    data class Error<out T>(val error: RequestError, val requestType: RequestType? = null) : Result2<T>() {
        val exception: RequestError get() = error
        val data: RequestError get() = error
        fun error(): RequestError = error
    }
}
