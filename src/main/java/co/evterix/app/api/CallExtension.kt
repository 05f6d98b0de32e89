/*
 * Adapts a Retrofit call that returns PriradexResponse into coroutine, RxJava and blocking forms.
 * sync is the core: it runs the call on the current thread and reports HTTP errors, business
 * errors and exceptions through the response's ret and throwable instead of throwing. async,
 * await, rx and rxResponse all run sync on an IO thread, so callers decide whether to unwrap the
 * data.
 */
package co.evterix.app.api

import co.evterix.app.exception.MyException
import co.evterix.app.exception.ServerErrorException
import co.evterix.app.exception.ServiceException
import rx.schedulers.Schedulers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.Call
import rx.Observable

/**
 * Because withContext waits for its child coroutines, the Deferred is already complete when it is
 * returned.
 */
suspend fun <T> Call<PriradexResponse<T>>.async(): Deferred<PriradexResponse<T>> = withContext(Dispatchers.IO) {
    async {
        sync()
    }
}

suspend fun <T> Call<PriradexResponse<T>>.await(): PriradexResponse<T> {
    return async().await()
}

val Throwable.ret: String
    get() = MyException.getException(this).retString

fun <T> Call<PriradexResponse<T>>.rx(): Observable<T> {
    return Observable.create<T> { subscriber ->
        val response = sync()
        if (response.isSuccessful()) {
            // A successful response with null data completes without emitting any item.
            response.data?.let {
                subscriber.onNext(it)
            } ?: let {
                response.url
            }
            subscriber.onCompleted()
        } else {
            subscriber.onError(response.throwable)
        }

    }.subscribeOn(Schedulers.io())
}

/**
 * Always emits the full response, so failures reach subscribers as data, not onError.
 */
fun <T> Call<PriradexResponse<T>>.rxResponse(): Observable<PriradexResponse<T>> {
    return Observable.create<PriradexResponse<T>> { subscriber ->
        subscriber.onNext(sync())
        subscriber.onCompleted()

    }.subscribeOn(Schedulers.io())
}

fun <T> Call<PriradexResponse<T>>.sync(): PriradexResponse<T> {
    return try {
        val response = execute()
        if (response?.isSuccessful == true) {
            // A null body makes !! throw, which the catch below reports as "-2".
            response.body()!!.apply {
                // HTTP succeeded but the service reported a business error
                if (!isSuccessful()) {
                    throwable = MyException.getException(ServiceException(-1, ret, msg))
                }
                url = request().url().toString()
                rawResponse = response
            }
        } else {
            // HTTP error: use the status code as ret
            PriradexResponse<T>().apply {
                // For example, a 404 status gives ret "404".
                ret = response.code().toString()
                throwable = MyException.getException(ServerErrorException(response.code()))
                url = request().url().toString()
                rawResponse = response
            }
        }
    } catch (e: Exception) {
        // client side failure, reported with ret "-2"
        PriradexResponse<T>().apply {
            throwable = MyException.getException(e)
            ret = "-2"
            // rawResponse stays unset here because no HTTP response exists.
            url = request().url().toString()
        }
    }
}
