package app.net.result

/**
 * A failed request: the server's ret code and msg, and the throwable when the request itself
 * failed (HTTP error, no network), whose text stands in for an empty msg.
 */
class RequestError(val ret: String?, val msg: String?, val throwable: Throwable? = null) {
    val code: String? get() = ret
    val errorMessage: String get() = if (msg.isNullOrEmpty()) throwable?.message ?: "" else msg
    val message: String get() = errorMessage
    fun errorMessage(): String = errorMessage
}
