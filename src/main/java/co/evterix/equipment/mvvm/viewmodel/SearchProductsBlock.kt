/*
 * Runs one paged product search and routes its outcome to one of the view model's LiveData
 * holders. Invoking it with a ResponseCallbacks receiver registers a request that calls
 * searchProducts with the page, the view model's pageSize, the filter's price range, label and
 * sort type, and the shoe and category ids. The success and error handlers pick the target holder
 * by comparing type with the view model's commodity, shoe and joy constants. They tag each Result2
 * with requestType.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.CommodityInfo
import co.evterix.equipment.bean.SearchFilterParam

class SearchProductsBlock(
    private val viewModel: ProductsSearchViewModel,
    private val pageNo: Int,
    private val type: Int,
    private val keyword: String,
    private val filterParam: SearchFilterParam,
    private val shoeId: Int,
    private val twoCategoryId: Int,
    private val requestType: RequestType
) : (ResponseCallbacks<MutableList<CommodityInfo>>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<MutableList<CommodityInfo>>) {
        receiver.onRequest {
            ProductsSearchViewModel.productApi(viewModel).searchProducts(
                pageNo,
                viewModel.pageSize,
                type,
                keyword,
                filterParam.begPrice,
                filterParam.endPrice,
                filterParam.label,
                filterParam.sortType,
                shoeId,
                twoCategoryId
            )
        }.onSuccess {
            // If type matches none of the three constants, the result is dropped and no holder
            // changes.
            if (type == viewModel.commodityType) //按商品类型搜索
                viewModel.commodityResult.value = Result2.Success(it, requestType)
            else if (type == viewModel.shoeType) //按鞋搜索
                viewModel.getShoeResult().value = Result2.Success(it, requestType)
            else if (type == viewModel.joyType) //按好物搜索
                viewModel.getJoyProductResult().value = Result2.Success(it, requestType)
        }.onError {
            // Errors mirror the success routing, so a failure reaches the same holder that a
            // success would.
            if (type == viewModel.commodityType) //按商品类型搜索
                viewModel.commodityResult.value = Result2.Error(it, requestType)
            else if (type == viewModel.shoeType) //按鞋搜索
                viewModel.getShoeResult().value = Result2.Error(it, requestType)
            else if (type == viewModel.joyType) //按好物搜索
                viewModel.getJoyProductResult().value = Result2.Error(it, requestType)
        }
    }
}
