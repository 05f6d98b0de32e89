/*
 * Fetches one hot-rank page for the block's pageNum through the view model's repository; the guest
 * check runs on each invoke, so logging in between pages switches the endpoint.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.LoginUserHolder
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.CommodityInfo

/** A guest gets the tourists' hot rank, as HomeEqViewModel.getHotRank chooses. */
class HotRankFetch(val block: HotRankBlock) : suspend () -> PriradexResponse<List<CommodityInfo>> {
    override suspend fun invoke(): PriradexResponse<List<CommodityInfo>> = with(block.viewModel.repository) {
        if (LoginUserHolder.isGuest()) getGuestHotRank(block.pageNum) else getHotRank(block.pageNum)
    }
}
