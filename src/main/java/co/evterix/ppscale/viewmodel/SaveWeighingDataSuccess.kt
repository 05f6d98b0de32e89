/*
 * Success callback that stores the saved WeighingData, null included, in weighingResult as
 * Result2.Success.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.Result2
import co.evterix.ppscale.bean.WeighingData

class SaveWeighingDataSuccess(
    val viewModel: PPScaleViewModel
) : (WeighingData?) -> Unit {

    override fun invoke(data: WeighingData?) {
        viewModel.weighingResult.setValue(Result2.Success(data))
    }
}
