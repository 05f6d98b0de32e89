/*
 * Shows a topic's feed in one sort order, loaded page by page through TopicViewModelV2, with
 * pull-to-refresh and load-more. Refresh and load-more requests all go to loadTopicFeeds, and
 * every result comes back through topicFeedsLiveData to one observer. That observer updates the
 * adapter and moves the page counter forward. Arguments must be read in onCreate before the view
 * exists, and observeViewModel must run in onViewCreated because it uses viewLifecycleOwner.
 */
package co.evterix.topic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.photo.FeedPage
import app.net.result.Result2
import app.progress.DialogMessenger
import co.evterix.app.bean.RequestType
import co.evterix.app.fragment.BaseFeedFragment
import co.evterix.feed.R
import co.evterix.topic.viewmodel.TopicViewModelV2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * mSortMode 0 means the hot feed and any other value the latest feed, as getPageName shows.
 */
class TopicDetailFeedFragment: BaseFeedFragment(), FeedPage, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 话题排序方式(0-热门)
     */
    private var mSortMode                    = 1

    /**
     * 话题名
     */
    private var mTopicName                   = ""

    /**
     * 当前页数
     */
    private var page                         = 1

    /**
     * 话题详情viewModel
     */
    private lateinit var topicViewModelV2    : TopicViewModelV2

    private var firstFeedDateline            = 0

    companion object {

        /**
         * 创建话题动态流页面，排序方式和话题名通过 arguments 传入
         */
        fun newInstance(topicSortMode: Int, topicName: String?): TopicDetailFeedFragment {
            val feedFragment = TopicDetailFeedFragment()
            val bundle = Bundle()
            bundle.putInt("hot_topic_feed_sort_mode", topicSortMode)
            bundle.putString("hot_topic_feed_topic_name", topicName)
            feedFragment.arguments = bundle
            return feedFragment
        }
    }

    /**
     * Called from onViewCreated, so both observers live only as long as the current view.
     */
    private fun observeViewModel() {
        LiveEventBus.get("topic_feed_refresh", Int::class.java)
            .observe(viewLifecycleOwner, Observer {
                // The refresh event carries a sort mode, so only the fragment whose sort mode
                // matches reloads from page 1.
                if (it != null && it == mSortMode) {
                    page = 1
                    topicViewModelV2.loadTopicFeeds(
                        -1,
                        mTopicName,
                        mSortMode,
                        page,
                        0,
                        RequestType.REFRESH
                    )
                }
            })
        // page is always the next page to request; for example, a refresh that returns data sets
        // it to 2, so the next load-more asks for page 2 and leaves it at 3.
        topicViewModelV2.topicFeedsLiveData.observe(viewLifecycleOwner, Observer {
            swipeLayout.isRefreshing = false
            // Every result stops the spinner and disables pull-to-refresh 400 ms later.
            swipeLayout.postDelayed({ swipeLayout.isEnabled = false }, 400)
            // Set on success and on error alike, so onResume starts the first load only once.
            isLoaded = true
            if (it is Result2.Success) {
                if (it.requestType == RequestType.REFRESH) {
                    // A refresh with no items clears the list and shows the "no topic" empty view,
                    // and page stays at 1.
                    if (it.data.isNullOrEmpty()) {
                        val noFeedView = LayoutInflater.from(context).inflate(R.layout.feed_empty_view, null)
                        noFeedView.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.bet_no_topic)
                        feedAdapter.setNewData(null)
                        feedAdapter.setEmptyView(noFeedView)
                    } else {
                        page++
                        feedAdapter.setNewData(it.data)
                    }
                } else {
                    // 加载下一页
                    page++
                    if (it.data.isNullOrEmpty()) {
                        // An empty page ends load-more, but page has already been incremented
                        // above.
                        feedAdapter.loadMoreEnd()
                    } else {
                        feedAdapter.addData(it.data!!)
                        feedAdapter.loadMoreComplete()
                    }
                }
            } else if (it is Result2.Error) {
                // A failed refresh keeps the current items and only shows a toast, while a failed
                // load-more leaves page unchanged so a retry asks for the same page.
                if (it.requestType == RequestType.REFRESH) {
                    showToast(it.error.errorMessage)
                } else {
                    feedAdapter.loadMoreFail()
                }
            }
        })
    }

    override fun getPageName(): String {
        return if (mSortMode == 0) "话题详情页-热门动态流" else "话题详情页-最新动态流"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topicViewModelV2 = ViewModelProvider(this).get(TopicViewModelV2::class.java)
        // A missing sort mode falls back to 1 (latest), and a null topic name becomes an empty
        // string.
        mSortMode = arguments?.getInt("hot_topic_feed_sort_mode", 1) ?: 1
        mTopicName = arguments?.getString("hot_topic_feed_topic_name") ?: ""
        setLoadingDialog(DialogMessenger(context))
    }

    override fun onLoadMoreRequested() {
        topicViewModelV2.loadTopicFeeds(
            -1,
            mTopicName,
            mSortMode,
            page,
            0,
            RequestType.LOADMORE
        )
    }

    override fun onRefresh() {
        // Resetting to 1 makes the success branch replace the list rather than append to it.
        page = 1
        topicViewModelV2.loadTopicFeeds(
            -1,
            mTopicName,
            mSortMode,
            page,
            0,
            RequestType.REFRESH
        )
    }

    override fun onResume() {
        super.onResume()
        // Starts the first refresh with the spinner shown, until some result has arrived.
        if (!isLoaded) {
            swipeLayout.isRefreshing = true
            page = 1
            topicViewModelV2.loadTopicFeeds(
                -1,
                mTopicName,
                mSortMode,
                page,
                0,
                RequestType.REFRESH
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
