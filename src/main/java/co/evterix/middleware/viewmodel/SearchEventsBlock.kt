/*
 * Registers a keyword search on the given request callbacks and publishes its outcome into the
 * model's resultLiveData as a Result2 success or error.
 */
package co.evterix.middleware.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2
import co.evterix.middleware.bean.Event

class SearchEventsBlock(
    private val model: EventSearchViewModel,
    private val keyword: String
) : (RequestCallbacks<List<Event>>) -> Unit {
    override fun invoke(callbacks: RequestCallbacks<List<Event>>) {
        callbacks.onRequest {
            try {
                // Rethrows the cause when one exists, otherwise the original exception.
                model.search(keyword)
            } catch (e: Exception) {
                // report the underlying failure instead of its wrapper
                throw e.cause ?: e
            }
        }
        callbacks.onSuccess {
            model.resultLiveData.value = Result2.Success(it)
        }
        callbacks.onError {
            // Both outcomes share one LiveData.
            model.resultLiveData.value = Result2.Error(it)
        }
    }

}
