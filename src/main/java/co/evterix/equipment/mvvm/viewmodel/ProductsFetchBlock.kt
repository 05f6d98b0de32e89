/*
 * Fetches one page of category products for a navigation id, as a suspending function object that
 * waits to call the repository until invoked.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.CategoryCommodityItem

internal class ProductsFetchBlock(
    private val viewModel: NavCategoryViewModel,
    private val navId: Int,
    private val pageNum: Int,
) : suspend () -> PriradexResponse<CategoryCommodityItem> {
    override suspend operator fun invoke() =
        viewModel.navCategoryRepository.getCategoryProducts(navId, pageNum)
}
