/*
 * Wires one member's weighing-data fetch into the given callbacks, pairing
 * repository.getWeighingData(memberId) with handlers that write Result2 outcomes to
 * model.weighingDataResult. Each invoke builds a new suspend block.
 */
package co.evterix.ppscale.viewmodel

import co.evterix.ppscale.bean.WeighingData
import app.net.result.ResponseCallbacks

// ResponseCallbacks lambda 本体代理类
class GetWeighingDataBlock(
    private val model: PPScaleViewModel,
    private val memberId: Int
) : (ResponseCallbacks<WeighingData>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<WeighingData>) {
        receiver.onRequest(GetWeighingDataSuspendBlock(model, memberId)::invoke)
            .onSuccess(GetWeighingDataSuccessHandler(model))
            .onError(GetWeighingDataErrorHandler(model))
    }
}
