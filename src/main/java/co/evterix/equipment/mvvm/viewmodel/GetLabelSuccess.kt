/*
 * Success callback for getLabel: stores the returned label list, which may be null, as
 * Result2.Success in getLabelResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.equipment.bean.Label

/**
 * onSuccess {}
 *
 */
class GetLabelSuccess(
    private val model: ContrastViewModel
) : (List<Label>?) -> Unit {
    override fun invoke(result: List<Label>?) {
        model.getLabelResult.value = Result2.Success(result)
    }
}
