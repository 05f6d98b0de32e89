/*
 * Chains the getLabel callbacks on one ResponseCallbacks: the request fetches labels of the given
 * type, then success or error writes getLabelResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.equipment.bean.Label

/**
 * Request, success and error callbacks of getLabel.
 */
class GetLabelBlock(
    private val model: ContrastViewModel,
    private val type: Int
) : (ResponseCallbacks<List<Label>>) -> Unit {
    override fun invoke(
        responses: ResponseCallbacks<List<Label>>
    ) {
        // Each callback gets the same model, so all three act on that view model.
        responses.onRequest(GetLabelRequest(model, type))
            .onSuccess(GetLabelSuccess(model))
            .onError(GetLabelError(model))
    }
}
