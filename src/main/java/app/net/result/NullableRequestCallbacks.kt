package app.net.result

/** ResponseCallbacks whose success may get no data (a response whose data is null). */
typealias NullableRequestCallbacks<T> = ResponseCallbacks<T?>
