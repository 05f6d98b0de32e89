/*
 * Loads a feed list page by page, 15 rows per request, with lastFid as the cursor. onRefresh and
 * the first onResume request from cursor 0, and load-more requests from the fid of the last row
 * received. The observer registered in onViewCreated uses lastFid to treat each result as a first
 * page, which replaces the rows, or a later page, which is appended. It also sets loaded, so
 * onResume stops starting loads.
 */
package co.evterix.topic.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.app.fragment.BaseFeedFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class ShoeBrandFeedFragmentV2 : BaseFeedFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 0 means no page has been shown yet; otherwise it holds the fid of the last row received.
     */
    private var lastFid: Long = 0

    override fun onLoadMoreRequested() {
        getFeedViewModel().loadFeeds(lastFid, 15, RequestType.LOADMORE);
    }

    override fun onRefresh() {
        lastFid = 0;
        getFeedViewModel().loadFeeds(lastFid, 15, RequestType.REFRESH)
    }

    override fun onResume() {
        super.onResume()
        // Only load automatically until the first result has arrived
        if (!loaded) {
            getSwipeLayout().isRefreshing = true
            getFeedViewModel().loadFeeds(lastFid, 15, RequestType.REFRESH)
        }
    }

    override fun getTitle(): String {
        return "鞋库动态列表"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFeedViewModel().getFeeds().observe(viewLifecycleOwner, Observer {
            loaded = true
            getSwipeLayout().isRefreshing = false
            if (it is Result2.Success) {
                if (lastFid == 0L) {

                    // An empty first page clears the rows already shown and returns, so lastFid
                    // stays 0.
                    if (it.data.isNullOrEmpty()) {
                        getFeedAdapter().setNewData(null)
                        showToast("暂无动态")
                        return@Observer
                    }
                    // If a first page ends with fid 880, for example, the next load-more request
                    // starts from 880.
                    lastFid = it.data!!.last().fid
                    getFeedAdapter().setNewData(it.data)
                } else {
                    if (it.data.isNullOrEmpty()) {
                        getFeedAdapter().loadMoreEnd()
                        return@Observer
                    }
                    lastFid = it.data!!.last().fid
                    getFeedAdapter().addData(it.data!!)
                    getFeedAdapter().loadMoreComplete()
                }
            } else if (it is Result2.Error) {
                // With no rows shown, the error goes to a toast; otherwise the adapter marks
                // load-more as failed.
                if (lastFid == 0L) {
                    showToast(it.error.errorMessage)
                } else {
                    getFeedAdapter().loadMoreFail()
                }
            }
        })
    }
}
