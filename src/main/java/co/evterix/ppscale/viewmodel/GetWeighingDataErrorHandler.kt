/*
 * Stores a failed weighing-data request in model.weighingDataResult by wrapping the RequestError
 * as Result2.Error.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class GetWeighingDataErrorHandler(
    private val model: PPScaleViewModel
) : (RequestError) -> Unit {
    override fun invoke(error: RequestError) {
        model.weighingDataResult.value = Result2.Error(error)
    }
}
