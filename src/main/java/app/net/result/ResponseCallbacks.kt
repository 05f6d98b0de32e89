package app.net.result

import co.evterix.app.api.PriradexResponse

/**
 * Chains like RequestCallbacks, but the request block yields PriradexResponse<T> while success takes
 * T, so whatever runs these blocks must turn the response into T first.
 */
class ResponseCallbacks<T> {
    private var requestBlock: (suspend () -> PriradexResponse<T>?)? = null
    private var successBlock: ((T) -> Unit)? = null
    private var errorBlock: ((RequestError) -> Unit)? = null

    fun onSuccess(successBlock: (T) -> Unit): ResponseCallbacks<T> {
        this.successBlock = successBlock
        return this
    }

    fun onError(errorBlock: (RequestError) -> Unit): ResponseCallbacks<T> {
        this.errorBlock = errorBlock
        return this
    }

    fun onRequest(requestBlock: suspend () -> PriradexResponse<T>?): ResponseCallbacks<T> {
        this.requestBlock = requestBlock
        return this
    }

    fun getSuccessBlock(): ((T) -> Unit)? {
        return successBlock
    }

    fun getErrorBlock(): ((RequestError) -> Unit)? {
        return errorBlock
    }

    /** The request; a request that gives no response counts as a failed one. */
    fun getRequestBlock(): (suspend () -> PriradexResponse<T>)? {
        val block = requestBlock ?: return null
        return { block() ?: PriradexResponse() }
    }
}
