/*
 * Shows a feed of posts from followed users, falling back to a list of PriradexStar entries with a
 * "no feed" header when the first page comes back empty. onViewCreated, onResume and onRefresh ask
 * the view model for a page, and the followFeedsLiveData observer swaps the RecyclerView between
 * the two adapters and handles paging. lastFid carries the paging cursor from each result to the
 * next load-more request. priradexStars is cached from starsLiveData and used both by the star
 * list and by a card inserted into the feed. Follow-state events then update follow buttons in
 * either list.
 */
package co.evterix.feed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.lifecycle.Observer

import co.evterix.app.bean.RequestType
import co.evterix.app.fragment.BaseFeedFragment
import co.evterix.app.helper.*
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.base.privacy.*
import co.evterix.feed.R
import co.evterix.feed.bean.api.PriradexStar
import co.evterix.feed.bean.feed.item.PriradexStarsFeed
import co.evterix.feed.ui.FeedPublishStatusView
import co.evterix.feed.ui.adapter.PriradexStarAdapter
import co.evterix.feed.ui.adapter.follow.RecommendUserItemProvider

import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus

import app.core.LoginUserHolder
import app.photo.FeedPage
import app.agreement.FunctionAgreement
import app.net.result.Result2
import lib.core.feed.event.PublicFeedEvent
import feed.ui.applyFollowState
import follow.model.UserFollowState
import app.common.core.widget.FeedLoadMoreView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关注流
 */
class FollowFragment : BaseFeedFragment(), FeedPage {

    /**
     * Paging cursor holding the fid of the last item of the newest non-empty page; refresh starts
     * again from 0.
     */
    private var lastFid = 0L
    /**
     * Stays null until starsLiveData delivers a success, so a feed that arrives before the stars
     * gets a null star list.
     */
    private var priradexStars: List<PriradexStar>? = null
    private val priradexStarAdapter by lazy { PriradexStarAdapter() }
    private lateinit var visitorView: View
    private lateinit var btnLogin: Button

    private fun observeViewModel() {
        // All three observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        viewModel.followFeedsLiveData().observe(viewLifecycleOwner, Observer { result ->
            swipeLayout.isRefreshing = false
            // Any result, success or error, marks the page loaded, so onResume does not request
            // again.
            loaded = true
            if (result is Result2.Success) {
                if (result.requestType == RequestType.REFRESH) {
                    result.data.let { list ->
                        if (list.isNullOrEmpty()) {
                            // 如果第一页没有数据，展示明星列表
                            recyclerView.adapter = priradexStarAdapter
                            // Repeated empty refreshes reuse the adapter, and this check keeps the
                            // header from being added twice.
                            if (priradexStarAdapter.headerLayoutCount <= 0) {
                                //只在还没有头部时添加无动态提示
                                priradexStarAdapter.addHeaderView(
                                        LayoutInflater.from(context).inflate(R.layout.follow_no_feed_header, recyclerView, false)
                                )
                            }
                            priradexStarAdapter.setNewData(priradexStars)
                        } else {
                            // 第一页有数据的时候展示关注用户的feed列表
                            lastFid = list.last().fid
                            recyclerView.adapter = feedsAdapter
                            val finalList = list.toMutableList()
                            // The star card is added only when there are more than five posts. For
                            // example, 8 posts become a 9-item list with the card at index 5,
                            // while exactly 5 posts get no card.
                            if (finalList.size > 5) {
                                finalList.add(5, PriradexStarsFeed(priradexStars))
                            }
                            feedsAdapter.setNewData(finalList)
                        }
                    }
                } else {
                    result.data.let { list ->
                        if (list.isNullOrEmpty()) {
                            // An empty load-more page tells the adapter there is nothing further
                            // to load.
                            feedsAdapter.loadMoreEnd()
                        } else {
                            lastFid = list.last().fid
                            feedsAdapter.addData(list)
                            feedsAdapter.loadMoreComplete()
                        }
                    }
                }
            } else if (result is Result2.Error) {
                //刷新失败时提示错误，加载更多失败时显示加载失败
                if (result.requestType == RequestType.REFRESH) {
                    // A failed refresh only shows a toast and leaves the current list in place.
                    showToast(result.error.message)
                } else {
                    feedsAdapter.loadMoreFail()
                }
            }
        })

        //改变关注后收到通知
        LiveEventBus.get("user_follow", UserFollowState::class.java).observe(viewLifecycleOwner, Observer<UserFollowState> { event ->
            //处理feed列表
            (feedsAdapter.getItemProviderAt(4) as? RecommendUserItemProvider)?.let { provider ->
                val adapter = provider.recommendUserAdapter
                // Matches the event by uid among the recommended users held by the provider at
                // index 4.
                val user = adapter.data.find { (it as PriradexStar).uid == event.uid }
                val index = adapter.data.indexOf(user)//关注用户在用户列表的位置
                // Only a view holder that is currently laid out gets its button restyled.
                provider.recyclerView?.findViewHolderForLayoutPosition(index)?.let { viewHolder ->
                    if (viewHolder is BaseViewHolder) {
                        viewHolder.getView<Button>(R.id.btn_follow).let { button ->
                            user?.followStatus = event.followStatus
                            applyFollowState(button, event.followStatus)
                        }
                    }
                }
            }
            //处理明星列表
            val user = priradexStarAdapter.data.find { (it as PriradexStar).uid == event.uid }
            if (user != null) {
                // Adds the header count to turn a data index into an adapter position. For
                // example, data index 2 with one header becomes position 3.
                val index = priradexStarAdapter.data.indexOf(user) + priradexStarAdapter.headerLayoutCount//关注用户在用户列表的位置
                if (index > -1) {
                    user.followStatus = event.followStatus
                    // getViewByPosition finds the button only while that row is bound; otherwise
                    // notifyItemChanged rebinds the row from the updated followStatus.
                    val button = priradexStarAdapter.getViewByPosition(index, R.id.btn_follow) as? Button
                    if (button != null) {
                        applyFollowState(button, event.followStatus)
                    } else {
                        priradexStarAdapter.notifyItemChanged(index)
                    }
                }
            }
        })

        viewModel.starsLiveData().observe(viewLifecycleOwner, Observer { result ->
            if (result is Result2.Success) {
                // Only caches the stars. Lists that are already shown pick them up on the next
                // refresh or showStarList call.
                priradexStars = result.data
            }
        })
    }

    override fun isDefaultPage(): Boolean {
        return false
    }

    override fun getTitle(): String {
        return "社区关注流"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.follow_fragment_layout, container, false)
    }

    override fun onLoadMoreRequested() {
        // Continues from the last fid seen.
        viewModel.loadFollowFeeds(lastFid, RequestType.LOADMORE)
    }

    override fun onPause() {
        super.onPause()
        // On each pause, reports time on screen and how many items the feed adapter currently
        // holds.
        AnalyticsManager.trackStayScrreen(FollowFragment::class.java.simpleName, pageTitle, "")
        AnalyticsManager.Builder(AnalyticsProperty.VIEW_FEEDS("关注流动态", feedsAdapter.data.size))
                .buildTrackV2("view_feeds")
    }

    override fun onRefresh() {
        // The refresh runs only in the callback of the func_feed privacy check. Guests get no
        // request and no spinner.
        mContext.checkShowFuncPrivacyDialog("func_feed", {
            if (LoginUserHolder.isGuest().not()) {
                swipeLayout.isRefreshing = true
                // Resets the cursor so that later load-more requests follow the new first page.
                lastFid = 0
                viewModel.loadFollowFeeds(0, RequestType.REFRESH)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublicFeedEvent(event: PublicFeedEvent) {
        // Status 0 scrolls the feed to the top. Any event is also passed to the publish status
        // view if the layout has one.
        if (event.status == 0) recyclerView.scrollToPosition(0)
        view?.findViewById<FeedPublishStatusView>(R.id.feed_publish_status_view)?.run {
            this.updateStatus(event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips when a result has already arrived or a request is still running.
        if (loaded || swipeLayout.isRefreshing) return

        if (LoginUserHolder.isGuest().not()) {
            // As in onViewCreated, feeds load only once func_feed is enabled.
            if (!FunctionAgreement.isAnyFunctionEnabled("func_feed")) return
            swipeLayout.isRefreshing = true
            viewModel.loadFollowFeeds(0, RequestType.REFRESH)
        } else {
            // Guests cannot pull to refresh and see the visitor view as the feed's empty view.
            swipeLayout.isEnabled = false
            feedsAdapter.setEmptyView(visitorView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置访客模式的view
        visitorView = LayoutInflater.from(context).inflate(R.layout.follow_visitor_view, recyclerView, false)
        btnLogin = visitorView.findViewById(R.id.btn_login)
        btnLogin.setOnClickListener {
            openLoginPage(mContext)
        }
        observeViewModel()
        // Registered here and unregistered in onDestroyView, so subscription follows the view's
        // lifetime.
        EventBus.getDefault().register(this)
        feedsAdapter.setLoadMoreView(FeedLoadMoreView())
        // When func_feed is disabled, nothing loads here and loaded stays false, so onResume tries
        // again later.
        if (FunctionAgreement.isAnyFunctionEnabled("func_feed")) {
            if (LoginUserHolder.isGuest().not()) {
                swipeLayout.isRefreshing = true
                viewModel.loadFollowFeeds(0, RequestType.REFRESH)
            } else {
                swipeLayout.isEnabled = false
                feedsAdapter.setEmptyView(visitorView)
            }
        }

    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 获取 feed 数量
     */
    fun getFeedCount(): Int {
        // The count includes the inserted star card when there is one.
        return feedsAdapter.data.size
    }

    /**
     * 展示关注流
     */
    fun showFeedList() {
        // Switches the view back to the feed adapter without reloading data.
        recyclerView.adapter = feedsAdapter
    }

    /**
     * 展示明星列表
     */
    fun showStarList() {
        // Does the same as the empty-refresh branch: adds the header once and shows the cached
        // stars.
        recyclerView.adapter = priradexStarAdapter
        if (priradexStarAdapter.headerLayoutCount <= 0) {
            //只在还没有头部时添加无动态提示
            priradexStarAdapter.addHeaderView(
                    LayoutInflater.from(context).inflate(R.layout.follow_no_feed_header, recyclerView, false)
            )
        }
        priradexStarAdapter.setNewData(priradexStars)
    }

    companion object {
        @JvmStatic
        fun createInstance(): FollowFragment {
            return FollowFragment()
        }
    }
}
