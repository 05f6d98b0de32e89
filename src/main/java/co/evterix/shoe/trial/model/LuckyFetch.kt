/*
 * Suspend step that loads the trial lucky list through the view model's repository, reached
 * through the owning LuckyBlock.
 */
package co.evterix.shoe.trial.model

import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.trial.bean.TrialLucky

class LuckyFetch(val block: LuckyBlock) : suspend () -> PriradexResponse<List<TrialLucky>> {

    override suspend operator fun invoke(): PriradexResponse<List<TrialLucky>> {
        return block.viewModel.repository.fetchTrialLuckyList()
    }
}
