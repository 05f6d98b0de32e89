/*
 * Shows a two-column staggered list of recommended feeds with an optional banner header,
 * pull-to-refresh and paged loading. onCreate gets the two view models, onViewCreated wires the
 * views and calls observeViewModels, and onResume starts a refresh until the recommend LiveData
 * has emitted once. Results reach the adapter through LiveData observers tied to the view
 * lifecycle. Event-bus observers for like changes, follow changes and a pushed feed patch the
 * adapter's items in place. A feed pushed over the bus is kept and placed first in each refresh
 * result until the user pulls to refresh.
 */
package co.evterix.feed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.evterix.app.domain.Feed
import co.evterix.app.eventbus.LikeChangeEvent
import co.evterix.app.ui.BaseFragment
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.base.widget.PriradexSwipeLayout
import co.evterix.feed.R
import co.evterix.feed.bean.api.PriradexStar
import co.evterix.feed.mvvm.viewmodel.RecommendViewModel
import co.evterix.feed.ui.adapter.recommend.BannerItemView
import co.evterix.feed.ui.adapter.recommend.RecommendListAdapter
import co.evterix.feed.viewmodel.FeedViewModelV2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import app.core.LoginUserHolder
import app.agreement.FunctionAgreement
import follow.model.UserFollowState
import app.photo.FeedPage
import app.progress.DialogMessenger
import app.net.result.Result2
import app.common.core.widget.FeedLoadMoreView
import feed.ui.applyFollowState
import feed.ui.bindLikeState

class RecommendFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, FeedPage {
    companion object {
        @JvmStatic
        fun newInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }

    /**
     * Lazily created once per fragment, so the adapter and its data outlive a destroyed view;
     * onDestroyView strips its headers for that reason.
     */
    private val adapter by lazy { RecommendListAdapter(this) }
    private lateinit var recommendViewModel: RecommendViewModel
    private lateinit var mFeedViewModel: FeedViewModelV2
    private lateinit var mProgressToastView: DialogMessenger

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeLayout: PriradexSwipeLayout
    private lateinit var bannerItemView: BannerItemView
    /**
     * Feed delivered on "message_to_recommend"; it is put at index 0 of every successful refresh
     * result and cleared only by onRefresh.
     */
    private var insertUserRecommendFeed: Feed? = null
    /**
     * Set to true on the first recommend emission, success or error; while it stays false, each
     * onResume starts a refresh.
     */
    private var isLoading = false
    /**
     * The bus observers are bound to the fragment's lifecycle, not the view's, so this keeps
     * repeated observeViewModels calls after view recreation from adding duplicates.
     */
    private var busObserversRegistered = false

    private fun observeViewModels() {
        // The progress dialog is cancelled on every emission; a toast follows only for errors.
        mFeedViewModel.progressActionLiveData().observe(viewLifecycleOwner, Observer {
            mProgressToastView.cancel()
            if (it is Result2.Error) {
                showToast(it.error().errorMessage())
            }
        })
        mFeedViewModel.actionLiveData().observe(viewLifecycleOwner, Observer {
            if (it is Result2.Error) {
                showToast(it.error().errorMessage())
            }
        })

        recommendViewModel.recommendLiveData().observe(viewLifecycleOwner, Observer {
            swipeLayout.isRefreshing = false
            isLoading = true
            if (it is Result2.Success) {
                // The identity check keeps a re-delivered list from gaining the pinned feed twice:
                // with pinned p and data [a, b] the list becomes [p, a, b], and a second pass sees
                // p first and skips.
                insertUserRecommendFeed?.let { feed ->
                    if (it.data()?.firstOrNull() !== feed) it.data()?.add(0, feed)
                }
                // 返回数据不是空时才刷新列表
                if (!it.data().isNullOrEmpty()) {
                    // An empty or null success leaves the current list on screen.
                    adapter.setNewData(it.data())
                }
            } else if (it is Result2.Error) {
                showToast(it.error().errorMessage())
            }
        })

        recommendViewModel.bannerLiveData().observe(viewLifecycleOwner, Observer {
            if (it is Result2.Success) {
                // The header count stops the banner from being added twice; after onDestroyView
                // removes headers it is 0 again, so the new view's BannerItemView is attached.
                if (adapter.headerLayoutCount == 0) {
                    adapter.addHeaderView(bannerItemView)
                }
                it.data()?.let { banners -> bannerItemView.setBanners(banners) }
            }
        })
        recommendViewModel.loadMoreLiveData().observe(viewLifecycleOwner, Observer {
            if (it is Result2.Success) {
                if (it.data().isNullOrEmpty()) {
                    // 没有更多数据、不能再加载更多
                    adapter.loadMoreEnd()
                } else {
                    // 成功获取更多数据
                    adapter.addData(it.data()!!)
                    adapter.loadMoreComplete()
                }
            } else if (it is Result2.Error) {
                adapter.loadMoreFail()
            }
        })
        // Everything above is rebound to each new view, and everything below is registered only
        // once.
        if (busObserversRegistered) return
        busObserversRegistered = true
        LiveEventBus.get("feed_like", LikeChangeEvent::class.java).observe(this,
            Observer { likeEvent ->
                adapter.data.filter { it is Feed && it.fid == likeEvent.fid }.forEach { item ->
                    val targetFeed = item as Feed
                    // Adapter positions count header views, so with one banner header, data index
                    // 3 maps to position 4.
                    val position = adapter.data.indexOf(item) + adapter.headerLayoutCount
                    if (position > -1) {
                        targetFeed.hasliked = if (likeEvent.isLiked) 1 else 0
                        // The total moves by one, up or down, according to the like state just
                        // written.
                        targetFeed.likestotal =
                            if (targetFeed.isLiked) targetFeed.likestotal + 1 else targetFeed.likestotal - 1
                        val likeCountTextView =
                            adapter.getViewByPosition(
                                position,
                                R.id.tv_feed_like_count
                            ) as TextView?
                        val likeIcon =
                            adapter.getViewByPosition(
                                position,
                                R.id.btn_like
                            ) as Button?
                        if (likeIcon != null && likeCountTextView != null) {
                            // Both views exist only for a bound row, which is updated in place;
                            // otherwise notifyItemChanged rebinds it when it is next shown.
                            bindLikeState(targetFeed, likeIcon, likeCountTextView)
                        } else {
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            })
        LiveEventBus.get("user_follow", UserFollowState::class.java).observe(this,
            Observer { followState ->
                val item =
                    adapter.data.firstOrNull { it is PriradexStar && it.uid == followState.uid }
                // When no star matches, item is null, and the null check below skips the update.
                val position = adapter.data.indexOf(item) + adapter.headerLayoutCount
                val followIcon =
                    adapter.getViewByPosition(position, R.id.btn_follow) as Button?
                val targetUser = item as? PriradexStar
                // Only a row with a bound follow button gets its model and button changed.
                if (followIcon != null && targetUser != null) {
                    targetUser.followStatus = followState.followStatus
                    applyFollowState(followIcon, followState.followStatus)
                }
            })
        // Sticky observation also delivers a feed posted before this observer registered. The list
        // scrolls to the top, the feed is stored, and a refresh puts it first.
        LiveEventBus.get("message_to_recommend", Feed::class.java).observeSticky(this, Observer {
            recyclerView.scrollToPosition(0)
            insertUserRecommendFeed = it
            swipeLayout.isRefreshing = true
            recommendViewModel.refresh()
        })
    }

    override fun getProgressToastView(): DialogMessenger {
        return mProgressToastView
    }

    override fun getFeedViewModel(): FeedViewModelV2 {
        return mFeedViewModel
    }

    override fun getPageTitle(): String {
        return "社区推荐流"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the fragment, so their data survives view recreation.
        recommendViewModel = ViewModelProvider(this).get(RecommendViewModel::class.java)
        mFeedViewModel = ViewModelProvider(this).get(FeedViewModelV2::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.base_feed_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProgressToastView = DialogMessenger(context)
        recyclerView = view.findViewById(R.id.recycler_view)
        swipeLayout = view.findViewById(R.id.swipe_layout)
        bannerItemView = BannerItemView(requireContext())
        // Must run after the lateinit views and bannerItemView are assigned, because the observers
        // use them.
        observeViewModels()
        swipeLayout.setOnRefreshListener(this)
        // Two vertical columns whose items may have different heights.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        recyclerView.adapter = adapter
        adapter.setLoadMoreView(FeedLoadMoreView())
        adapter.setOnLoadMoreListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoading) {
            swipeLayout.isRefreshing = true
            // Login-user data is requested only for a non-guest user who has agreed to the
            // function agreement; the recommend refresh runs either way.
            if (!LoginUserHolder.isGuest() && FunctionAgreement.isAgreed()) {
                recommendViewModel.loadLoginUserData()
            }
            recommendViewModel.refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports the number of loaded data items; the banner header is not counted.
        AnalyticsManager.Builder(AnalyticsProperty.VIEW_FEEDS("推荐流动态", adapter.data.size))
            .buildTrackV2("view_feeds")
        AnalyticsManager.trackStayScrreen(javaClass.simpleName, pageTitle, "")
    }

    override fun onRefresh() {
        recyclerView.scrollToPosition(0)
        swipeLayout.isRefreshing = true
        // A manual refresh drops the pinned bus feed, so it is no longer put in front of the
        // results.
        insertUserRecommendFeed = null
        if (!LoginUserHolder.isGuest() && FunctionAgreement.isAgreed()) {
            recommendViewModel.loadLoginUserData()
        }
        recommendViewModel.refresh()
    }

    override fun onLoadMoreRequested() {
        recommendViewModel.loadMore()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so headers are removed here; the next view's banner
        // observer then attaches its own BannerItemView.
        adapter.removeAllHeaderView()
    }
}
