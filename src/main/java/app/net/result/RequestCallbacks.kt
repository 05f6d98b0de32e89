/*
 * Stores an optional request block, success block and error block for a call. Each on* setter
 * replaces its stored block and returns the same instance so calls can chain. The getters hand
 * back what was stored.
 */
package app.net.result

class RequestCallbacks<T> {
    private var successBlock: ((T) -> Unit)? = null
    private var errorBlock: ((RequestError) -> Unit)? = null
    private var requestBlock: (suspend () -> T)? = null

    fun onSuccess(successBlock: (T) -> Unit): RequestCallbacks<T> {
        this.successBlock = successBlock
        return this
    }

    fun onError(errorBlock: (RequestError) -> Unit): RequestCallbacks<T> {
        this.errorBlock = errorBlock
        return this
    }

    fun onRequest(requestBlock: suspend () -> T): RequestCallbacks<T> {
        this.requestBlock = requestBlock
        return this
    }

    fun getSuccessBlock(): ((T) -> Unit)? {
        return successBlock
    }

    fun getErrorBlock(): ((RequestError) -> Unit)? {
        return errorBlock
    }

    /**
     * Returns null until onRequest has been called; it does not run the block.
     */
    fun getRequestBlock(): (suspend () -> T)? {
        return requestBlock
    }
}
