/*
 * Holds optional success, failure and suspend request lambdas, all null until assigned.
 */
package app.net.result

import co.evterix.app.api.PriradexResponse

/**
 * 成功／失败回调
 */
class RequestCallbacks2<T> {
    var success: ((T?) -> Unit)? = null
    var failure: ((RequestError) -> Unit)? = null
    var request: (suspend () -> PriradexResponse<T>)? = null
}
