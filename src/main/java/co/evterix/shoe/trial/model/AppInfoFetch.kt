package co.evterix.shoe.trial.model

import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.trial.bean.TrialAppInfo

/** Asks for the trial's app info of the block's goods and activity. */
class AppInfoFetch(val block: AppInfoBlock) : suspend () -> PriradexResponse<TrialAppInfo> {

    override suspend operator fun invoke(): PriradexResponse<TrialAppInfo> =
        block.viewModel.repository.getTrialAppInfo(block.goodsId, block.activityId)
}
