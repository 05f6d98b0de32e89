/*
 * Suspend step that asks the view model's repository for the payment status of the order given by
 * block.orderId.
 */
package co.evterix.shoe.trial.model

import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.trial.bean.TrialPayStatus

class PayStatusFetch(val block: PayStatusBlock) : suspend () -> PriradexResponse<TrialPayStatus> {

    override suspend operator fun invoke(): PriradexResponse<TrialPayStatus> {
        return block.viewModel.repository.getPayStatus(block.orderId)
    }
}
