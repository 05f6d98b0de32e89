/*
 * Applies collection-list load results to the owning fragment. Every result marks data as loaded
 * and stops the refresh spinner, then the request type picks the path: a refresh replaces the
 * count header, the list and the empty or error view, while a load-more appends items or ends or
 * fails paging. After list changes it posts the select-all state on the equipment_selectall event
 * bus. Other request types are ignored.
 */
package co.evterix.equipment.mvvm.view.fragment.recommend

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.util2.SpanBuilder
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.equipment.R
import co.evterix.equipment.bean.CollectionInfo
import com.jeremyliao.liveeventbus.LiveEventBus

class CollectionObserver(
    val owner: CollectionFragment
) : Observer<Result2<CollectionInfo>> {

    override fun onChanged(result: Result2<CollectionInfo>) {
        owner.isDataLoaded = true
        owner.swipeRefreshLayout.isRefreshing = false
        when (result) {
            is Result2.Success -> {
                val data = result.data()?.productList
                when (result.requestType()) {
                    RequestType.REFRESH -> {
                        // A missing body or count falls back to zero.
                        owner.favorCount = result.data()?.favorCnt ?: 0
                        val spanCountText = SpanBuilder.start("")
                            .text("已收藏")
                            .color(ContextCompat.getColor(owner.mContext, R.color.TextSecondary))
                            .text(" ${owner.productCount} ")
                            .color(ContextCompat.getColor(owner.mContext, R.color.OtherTag))
                            .text("件商品")
                            .build()
                        owner.countView.text = spanCountText
                        owner.onLoadFinished?.invoke()
                        // An empty or missing first page hides the header and clears the list, so
                        // the empty view shows.
                        if (data.isNullOrEmpty()) {
                            owner.headerView.visibility = View.GONE
                            owner.mAdapter.setNewData(null)
                            owner.mAdapter.emptyView = owner.emptyView
                        } else {
                            // The page counter only advances when the first page has items, so the
                            // next load-more asks for the following page.
                            owner.pageNum++
                            owner.headerView.visibility = View.VISIBLE
                            // A freshly loaded list has nothing checked, so select-all is reset to
                            // false.
                            LiveEventBus.get("equipment_selectall", Boolean::class.java).post(false)
                            owner.mAdapter.setNewData(data)
                            // Fewer than 10 items means no more pages: 7 items ends paging at
                            // once, while exactly 10 keeps load-more on.
                            if (data.size < 10) owner.mAdapter.loadMoreEnd()
                        }
                    }

                    RequestType.LOADMORE -> {
                        // Unlike a refresh, load-more advances the page counter even when the page
                        // comes back empty.
                        owner.pageNum++
                        if (data.isNullOrEmpty()) {
                            owner.mAdapter.loadMoreEnd()
                        } else {
                            owner.mAdapter.addData(data)
                            owner.mAdapter.loadMoreComplete()
                            // Select-all is true only when every loaded item is checked: 20 loaded
                            // with 20 checked posts true, 19 checked posts false.
                            val selectNum = owner.mAdapter.data.count { it.isChecked }
                            LiveEventBus.get("equipment_selectall", Boolean::class.java)
                                .post(owner.mAdapter.data.size == selectNum)
                        }
                    }

                    else -> {}
                }
            }

            is Result2.Error -> {
                when (result.requestType()) {
                    RequestType.REFRESH -> {
                        owner.headerView.visibility = View.GONE
                        owner.onLoadFinished?.invoke()
                        // A failed refresh swaps the empty view for an error view whose retry
                        // reloads through CollectionRetryAction.
                        owner.mAdapter.emptyView =
                            owner.errorViewHelper.createErrorView(result.error(), CollectionRetryAction(this))
                        owner.showToast(result.error().msg())
                    }

                    RequestType.LOADMORE -> {
                        // Items already loaded stay; the adapter only marks the load-more as
                        // failed.
                        owner.mAdapter.loadMoreFail()
                    }

                    else -> {}
                }
            }
        }
    }
}
