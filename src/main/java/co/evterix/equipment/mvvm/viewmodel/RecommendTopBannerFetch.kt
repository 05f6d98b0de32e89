package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.bean.PublicAdvert

class RecommendTopBannerFetch(
    val block: RecommendTopBannerBlock
) : suspend () -> List<PublicAdvert> {
    /**
     * Returns a plain list, not a PriradexResponse like the other fetch handlers.
     */
    override suspend fun invoke(): List<PublicAdvert> {
        return block.viewModel.repository.getRecommendTopBanner()
    }
}
