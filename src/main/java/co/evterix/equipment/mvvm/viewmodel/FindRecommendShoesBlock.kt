package co.evterix.equipment.mvvm.viewmodel

import app.core.common.AccountConfig
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.RecommendShoe

private class FindRecommendShoesBlock(
    private val viewModel: ContrastViewModel
) : suspend () -> PriradexResponse<List<RecommendShoe>> {
    /**
     * The uid is read on each call, and the raw response is returned for the caller to handle.
     */
    override suspend fun invoke(): PriradexResponse<List<RecommendShoe>> =
        viewModel.contrastRepository.getRecommendShoes(AccountConfig.getInstance().uid)
}
