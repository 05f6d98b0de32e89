/*
 * Applies each paged commodity-list result to the fragment's shared state: refresh indicator,
 * loading flag, page counter and adapter. A successful result replaces the list on refresh or
 * appends to it on load-more. A failed refresh installs an error empty view and shows a toast,
 * while a failed load-more marks the adapter's load-more as failed.
 */
package co.evterix.equipment.mvvm.view.fragment

import androidx.lifecycle.Observer
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.CommodityInfo

class RecommendCategoryObserver(private val fragment: RecommendCategoryFragment) :
        Observer<Result2<List<CommodityInfo>>> {
    override fun onChanged(result: Result2<List<CommodityInfo>>) {
        fragment.binding.swipeLayout.isRefreshing = false
        fragment.isLoading = true
        if (result is Result2.Success) {
            val list = result.data
            when (result.requestType) {
                RequestType.REFRESH -> {
                    // The page counter advances on every successful refresh or load-more, even
                    // when the returned page is empty.
                    fragment.page++
                    fragment.adapter.setNewData(list)
                }
                RequestType.LOADMORE -> {
                    fragment.page++
                    if (list.isNullOrEmpty()) {
                        fragment.adapter.loadMoreEnd()
                    } else {
                        fragment.adapter.addData(list)
                        fragment.adapter.loadMoreComplete()
                    }
                }
                else -> {
                }
            }
        } else if (result is Result2.Error) {
            when (result.requestType) {
                RequestType.REFRESH -> {
                    // A refresh failure replaces the adapter's empty view with an error view whose
                    // retry listener wraps this observer; the page counter stays unchanged.
                    fragment.adapter.emptyView = fragment.emptyView.createErrorView(
                            result.error,
                            RetryListener(this)
                    )
                    fragment.showToast(result.error.message)
                }
                RequestType.LOADMORE -> {
                    // A load-more failure leaves the existing rows and the page counter untouched.
                    fragment.adapter.loadMoreFail()
                }
                else -> {
                }
            }
        }

    }

}
