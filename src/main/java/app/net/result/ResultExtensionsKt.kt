/*
 * Extensions on Result2.Success that run a block depending on the data, then return the same
 * Success so checks chain.
 */
package app.net.result

inline fun <reified T> Result2.Success<T>.checkResult(block: (Result2.Success<T>) -> Unit) {
    block(this)
}

inline fun <reified T> Result2.Success<T>.dataIsNull(block: () -> Unit): Result2.Success<T> {
    if (data == null) {
        block.invoke()
    }
    return this
}

inline fun <reified T> Result2.Success<T>.dataIsNullOrEmpty(block: () -> Unit): Result2.Success<T> {
    if (data == null) {
        block()
    } else if (data is Collection<*> && data.isEmpty()) {
        block()
    }
    return this
}

inline fun <reified T> Result2.Success<T>.dataIsOk(block: (T) -> Unit): Result2.Success<T> {
    when (data) {
        is Collection<*> -> {
            if (data.isNotEmpty()) {
                block.invoke(data)
            }
        }
        is T -> {
            block.invoke(data)
        }
    }
    return this
}
