/*
 * Loads one page of past trial activities for the block's activity status and page number. Guests
 * go through fetchPastActivityList and all other users through getPastActivities, both on the view
 * model's repository.
 */
package co.evterix.shoe.trial.model

import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.trial.bean.TrialPastActivityInfo
import app.core.LoginUserHolder

class PastActivityFetch(val block: PastActivityBlock) :
    suspend () -> PriradexResponse<List<TrialPastActivityInfo>> {

    override suspend operator fun invoke(): PriradexResponse<List<TrialPastActivityInfo>> {
        return with(block) {
            if (LoginUserHolder.isGuest()) {
                viewModel.repository.fetchPastActivityList(activityStatus, pageNum)
            } else {
                viewModel.repository.getPastActivities(activityStatus, pageNum)
            }
        }
    }
}
