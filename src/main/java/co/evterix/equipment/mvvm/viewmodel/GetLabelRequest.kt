/*
 * Request step for getLabel: a suspending call that asks contrastRepository for labels of the
 * given type.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.Label
import app.core.common.AccountConfig

/**
 * onRequest {}
 *
 */
class GetLabelRequest(
    private val model: ContrastViewModel,
    private val type: Int
) : suspend () -> PriradexResponse<List<Label>> {
    /**
     * The uid is read from AccountConfig on each invoke, not at construction.
     */
    override suspend fun invoke() = model.contrastRepository.getLabels(
        AccountConfig.getInstance().uid,
        type
    )
}
