/*
 * Stores a successful weighing-data response in model.weighingDataResult as Result2.Success,
 * passing null through unchanged.
 */
package co.evterix.ppscale.viewmodel

import co.evterix.ppscale.bean.WeighingData
import app.net.result.Result2

class GetWeighingDataSuccessHandler(
    private val model: PPScaleViewModel
) : (WeighingData?) -> Unit {
    override fun invoke(data: WeighingData?) {
        model.weighingDataResult.value = Result2.Success(data)
    }
}
