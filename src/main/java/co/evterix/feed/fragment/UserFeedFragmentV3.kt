package co.evterix.feed.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.app.fragment.BaseFeedFragment

/**
 * One user's feeds (a user's or a brand's page): the first page when it first shows, the next one
 * after the last fid at the end of the list. Embedded in a page that scrolls as a whole, it has no
 * pull to refresh of its own.
 */
class UserFeedFragmentV3 : BaseFeedFragment() {

    private var uid = 0
    private var embedded = false

    /** Paging cursor: the fid of the last feed shown, 0 before the first page. */
    private var lastFid: Long = 0

    fun setUid(uid: Int) {
        this.uid = uid
    }

    fun setEmbedded(embedded: Boolean) {
        this.embedded = embedded
    }

    override fun onLoadMoreRequested() {
        getFeedViewModel().loadUserFeeds(uid, lastFid, RequestType.LOADMORE)
    }

    override fun onRefresh() {
        lastFid = 0
        getFeedViewModel().loadUserFeeds(uid, lastFid, RequestType.REFRESH)
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            getSwipeLayout().isRefreshing = true
            getFeedViewModel().loadUserFeeds(uid, lastFid, RequestType.REFRESH)
        }
    }

    override fun getTitle(): String {
        return "个人动态列表"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSwipeLayout().isEnabled = !embedded
        getFeedViewModel().userFeedsLiveData.observe(viewLifecycleOwner, Observer {
            loaded = true
            getSwipeLayout().isRefreshing = false
            if (it is Result2.Success) {
                val feeds = it.data
                if (it.requestType == RequestType.REFRESH) {
                    lastFid = feeds?.lastOrNull()?.fid ?: 0
                    getFeedAdapter().setNewData(feeds)
                } else if (feeds.isNullOrEmpty()) {
                    getFeedAdapter().loadMoreEnd()
                } else {
                    lastFid = feeds.last().fid
                    getFeedAdapter().addData(feeds)
                    getFeedAdapter().loadMoreComplete()
                }
            } else if (it is Result2.Error) {
                if (it.requestType == RequestType.REFRESH) {
                    showToast(it.error.errorMessage)
                } else {
                    getFeedAdapter().loadMoreFail()
                }
            }
        })
    }
}
