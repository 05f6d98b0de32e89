/*
 * Loads a class's topic feeds into the list the base feed fragment provides, fetching them through
 * BetClassRepository on the lifecycle scope, so a request still running when the fragment's
 * lifecycle ends is cancelled. A refresh asks with fid 0 and replaces the list. A load-more asks
 * with the stored lastFid and appends what comes back. An empty first page swaps in an empty view
 * and calls the topic listener. Both success and failure stop the refresh spinner and mark the
 * fragment loaded.
 */
package co.evterix.bet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.evterix.app.fragment.BaseFeedFragment
import co.evterix.bet.R
import co.evterix.bet.viewmodel.BetClassRepository
import kotlinx.coroutines.launch

/**
 * 跑班话题: the feeds posted to a class, newest first, a page at a time (each page asks for the
 * feeds after the last one shown). A class with no feed yet tells its listener, which shows the
 * ranking instead.
 */
class BetTopicFeedFragmentV2 : BaseFeedFragment() {

    /**
     * Read from the "classId" argument in onCreate. It stays 0 when no argument was set, and that
     * 0 is still sent with each request.
     */
    private var classId = 0

    /**
     * The fid of the last feed received. It changes only when a page is not empty, so after an
     * empty or failed page the next load-more asks from the same point.
     */
    private var lastFid = 0L

    private var topicListener: BetTopicFragment.TopicListener? = null

    private val repository by lazy { BetClassRepository() }

    companion object {
        @JvmStatic
        fun newInstance(classId: Int): BetTopicFeedFragmentV2 {
            val fragment = BetTopicFeedFragmentV2()
            fragment.arguments = Bundle().apply { putInt("classId", classId) }
            return fragment
        }
    }

    fun getListView(): RecyclerView? = recyclerView

    fun setTopicListener(listener: BetTopicFragment.TopicListener?) {
        topicListener = listener
    }

    override fun getTitle(): String = "跑班详情-跑班话题"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        classId = arguments?.getInt("classId") ?: 0
    }

    override fun onResume() {
        super.onResume()
        // isLoaded is set after any answer, failed or not, so only the first resume loads, and a
        // failed first load is not retried by resuming.
        if (!isLoaded) {
            onRefresh()
        }
    }

    override fun onRefresh() {
        // fid 0 marks a first page; load branches on it for both errors and results.
        load(0L)
    }

    override fun onLoadMoreRequested() {
        load(lastFid)
    }

    private fun load(fid: Long) {
        lifecycleScope.launch {
            // On failure the spinner stops and the fragment counts as loaded, as on success. A
            // first page shows the message as a toast, an empty one when the exception has none. A
            // later page marks load-more failed instead.
            val feeds = try {
                repository.getTopicFeeds(classId, fid)
            } catch (e: Exception) {
                swipeLayout?.isRefreshing = false
                isLoaded = true
                if (fid == 0L) showToast(e.message ?: "") else feedAdapter.loadMoreFail()
                return@launch
            }
            swipeLayout?.isRefreshing = false
            isLoaded = true
            if (feeds.isNotEmpty()) {
                lastFid = feeds.last().fid
            }
            // For a later page, empty means the end of the feed; otherwise the feeds are appended
            // and load-more is reset for the next page.
            if (fid != 0L) {
                if (feeds.isEmpty()) feedAdapter.loadMoreEnd() else {
                    feedAdapter.addData(feeds)
                    feedAdapter.loadMoreComplete()
                }
            } else if (feeds.isEmpty()) {
                val empty: View = LayoutInflater.from(context).inflate(R.layout.feed_empty_view, null)
                empty.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.bet_no_topic)
                // The old rows are cleared before the empty view is set, so a refresh that finds
                // nothing does not leave earlier feeds on screen.
                feedAdapter.setNewData(null)
                feedAdapter.setEmptyView(empty)
                topicListener?.onTopicChanged()
            } else {
                feedAdapter.setNewData(feeds)
            }
        }
    }
}
