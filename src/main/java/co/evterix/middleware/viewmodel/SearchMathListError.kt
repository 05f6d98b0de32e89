/*
 * Handles a failed search by posting an error result, tagged with the config's requestType,
 * straight to the model's LiveData on the calling thread.
 */
package co.evterix.middleware.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class SearchMathListError(val config: SearchMathListConfig) : Function1<RequestError, Unit> {
    override fun invoke(error: RequestError) {
        config.model.resultLiveData.value = Result2.Error(error, config.requestType)
    }
}
