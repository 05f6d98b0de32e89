/*
 * Shows a paged, pull-to-refresh list of shoe articles in a RecyclerView, fed by
 * ShoeArticleViewModel. onViewCreated wires up the swipe layout, the adapter, load-more and
 * scrolling, then observeError subscribes to the view model. onResume, onRefresh and the error
 * view's retry call loadShoeHomePageRecommend, and its result rebuilds the whole list.
 * onLoadMoreRequested fetches pages of 20 that are appended to the list. pageNum is shared state:
 * the first-page observer resets it and the next-page observer advances it.
 */
package co.evterix.shoe.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util2.ScreenUtils
import app.net.result.RequestError
import app.common.core.widget.FeedLoadMoreView
import co.evterix.base.coroutine.base.BaseViewModelFragment
import co.evterix.base.widget.EmptyExceptionLayout
import co.evterix.base.widget.PriradexSwipeLayout
import co.evterix.shoe.R
import co.evterix.shoe.adapter.ShoeHomeArticleListAdapter
import co.evterix.shoe.bean.RecommendArticle
import co.evterix.shoe.bean.ShoeHomePageRecommend
import co.evterix.shoe.mvvm.article.ShoeArticleViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

class ShoeHomeArticleListFragment() : BaseViewModelFragment<ShoeArticleViewModel>(), BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private const val SHOW_BANNER = "show_banner"
        fun create(): ShoeHomeArticleListFragment {
            return ShoeHomeArticleListFragment()
        }

        /**
         * Stores the flag in the arguments, and onViewCreated reads it back. Fragments made by
         * create() have no arguments, so they show the banner.
         */
        fun createWithBanner(showBanner: Boolean = true): ShoeHomeArticleListFragment {
            return ShoeHomeArticleListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_BANNER, showBanner)
                }
            }
        }
    }

    private lateinit var emptyExceptionLayout: EmptyExceptionLayout
    /**
     * Called after every first-page result and every non-null error, so the host can react when a
     * load ends.
     */
    var refreshInteractBlock: (() -> Unit)? = null
    /**
     * Must be set before onViewCreated runs, because only then are the 48dp top gap and the
     * shifted refresh indicator applied. It receives each scroll's dy.
     */
    var onScrollLitener: ((Int) -> Unit)? = null
    /**
     * Running sum of the negated dy values since the list was shown. Zero means the list is back
     * at its starting scroll position.
     */
    private var scollYDistance = 0
    private var showBanner = true
    var isTop: Boolean = true

    private var pageNum = 1
    private val mAdapterHome: ShoeHomeArticleListAdapter by lazy {
        ShoeHomeArticleListAdapter()
    }
    private var mData: MutableList<Any> = mutableListOf()

    private fun observeError() {
        viewModel.getShoeHomePageRecommend().observe(viewLifecycleOwner, Observer<ShoeHomePageRecommend> { data ->
            isDataLoaded = true
            refreshInteractBlock?.invoke()
            requireView().findViewById<PriradexSwipeLayout>(R.id.swl).isRefreshing = false
            //加载结束后稍后禁用下拉刷新
            requireView().findViewById<PriradexSwipeLayout>(R.id.swl).postDelayed({
                view?.findViewById<PriradexSwipeLayout>(R.id.swl)?.isEnabled =
                        false
            }, 400)
            mData.clear()
            // onLoadMoreRequested requests pageNum, so after this assignment it holds the next page
            // to fetch.
            pageNum = 2
            // The banner goes first only when it has entries and showBanner is on, so it shifts
            // every later insert index by one.
            if (null != data.bannerInfo?.bannerInfos && data.bannerInfo.bannerInfos.isNotEmpty() && showBanner) {
                mData.add(data.bannerInfo)
            }
            mData.addAll(data.recommendArticles)
            //在第8、16位插入推荐文章
            if (mData.size >= 8 && data.bigDataArticles != null && !data.bigDataArticles.isEmpty()) {
                mData.add(8, data.bigDataArticles[0])
                if (mData.size >= 16 && data.bigDataArticles.size > 1) {
                    mData.add(16, data.bigDataArticles[1])
                }
            }
            mAdapterHome.setNewData(mData)
        })
        // An empty page ends load-more. pageNum advances only on a non-empty page, so the next
        // request asks for the page after the last one received.
        viewModel.getNextPageData().observe(viewLifecycleOwner, Observer<List<RecommendArticle>> { data ->
            if (!data.isEmpty()) {
                pageNum++
                mAdapterHome.addData(data)
                mAdapterHome.loadMoreComplete()
            } else {
                mAdapterHome.loadMoreEnd()
            }
        })
    }

    override fun getViewModelClass(): Class<ShoeArticleViewModel> {
        return ShoeArticleViewModel::class.java
    }

    override fun showError(exceptionInfo: RequestError?) {
        super.showError(exceptionInfo)
        // A null error gets only the base handling, and the spinner and swipe state are left as
        // they are.
        if (null == exceptionInfo) return
        refreshInteractBlock?.invoke()
        requireView().findViewById<PriradexSwipeLayout>(R.id.swl).isRefreshing = false
        //加载结束后稍后禁用下拉刷新
        requireView().findViewById<PriradexSwipeLayout>(R.id.swl).postDelayed({
            view?.findViewById<PriradexSwipeLayout>(R.id.swl)?.isEnabled = false
        }, 400)
        // The error view's retry reloads the first page through refreshData.
        val emptyView = emptyExceptionLayout.createErrorView(exceptionInfo
        ) { refreshData() }
        mAdapterHome.setEmptyView(emptyView)
    }

    fun refreshData() {
        viewModel.loadShoeHomePageRecommend()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.article_list_fragment, container, false)
    }

    /**
     * 加载下一页
     */
    override fun onLoadMoreRequested() {
        viewModel.loadRecommendArticles(pageNum, 20)
    }

    //刷新数据
    override fun onRefresh() {
        requireView().findViewById<PriradexSwipeLayout>(R.id.swl).isRefreshing = true
        viewModel.loadShoeHomePageRecommend()
    }

    override fun onResume() {
        super.onResume()
        // The first-page observer sets isDataLoaded, so resuming reloads only until a first-page
        // result has arrived.
        if (!isDataLoaded) {
            viewModel.loadShoeHomePageRecommend()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyExceptionLayout = EmptyExceptionLayout(mContext)
        showBanner = arguments?.getBoolean(SHOW_BANNER) ?: true

        view.findViewById<RecyclerView>(R.id.rv_article).layoutManager = LinearLayoutManager(context)
        if (null != onScrollLitener) {
            // Offsets the refresh indicator and the first item by 48dp, which leaves room above
            // the list.
            view.findViewById<PriradexSwipeLayout>(R.id.swl).setProgressViewOffset(true, 0, ScreenUtils.dpToPx(48f))
            view.findViewById<RecyclerView>(R.id.rv_article).addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemView: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, itemView, parent, state)
                    if (parent.getChildAdapterPosition(itemView) == 0) {
                        outRect.top = ScreenUtils.dpToPx(48f)
                    }
                }
            })
        }
        // Shows the spinner straight away, since onResume starts the first load.
        view.findViewById<PriradexSwipeLayout>(R.id.swl).isRefreshing = true
        view.findViewById<PriradexSwipeLayout>(R.id.swl).setOnRefreshListener(this)
        view.findViewById<RecyclerView>(R.id.rv_article).adapter = mAdapterHome
        mAdapterHome.setOnLoadMoreListener(this)
        mAdapterHome.setLoadMoreView(FeedLoadMoreView())
        view.findViewById<RecyclerView>(R.id.rv_article).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Records that not-top has been posted. Because of this flag, false goes out once each
            // time the list leaves the top, while true is posted on every scroll event at the top.
            var wasTop = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onScrollLitener?.invoke(dy)
                scollYDistance -= dy
                // Math.abs of an Int is never negative here, so isTop is true only when the sum is
                // exactly zero.
                isTop = Math.abs(scollYDistance) <= 0
                if (isTop) {
                    LiveEventBus.get("equipment_good_list_top", Boolean::class.java).post(true)
                    wasTop = false
                } else if (!wasTop) {
                    LiveEventBus.get("equipment_good_list_top", Boolean::class.java).post(false)
                    wasTop = true
                }
            }
        })
        // The observers are bound to viewLifecycleOwner, so they are registered again with each
        // new view and dropped when that view is destroyed.
        observeError()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
