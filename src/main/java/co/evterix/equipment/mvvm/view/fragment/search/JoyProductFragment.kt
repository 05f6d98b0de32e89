/*
 * Shows a two-column, paged product list for the search term and filters held by the hosting
 * ProductsSearchActivity. Requests go through the ProductsSearchViewModel, which is shared with
 * that activity. Pull-to-refresh, load-more and the three sort buttons all call searchProducts
 * with the current pageNo and filterParam. Results come back through the commodity LiveData, which
 * either replaces or extends the adapter data and moves pageNo forward. A scroll listener adds up
 * the vertical offset and shows the back-to-top button only after more than a screen height of
 * scrolling.
 */
package co.evterix.equipment.mvvm.view.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.net.result.Result2
import app.util2.ScreenUtils
import co.evterix.app.bean.RequestType
import co.evterix.app.ui.BaseFragment
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.equipment.R
import co.evterix.equipment.adapter.JoyProductListAdapter
import co.evterix.equipment.bean.CommodityInfo
import co.evterix.equipment.bean.SearchFilterParam
import co.evterix.equipment.bean.SortBean
import co.evterix.equipment.mvvm.view.activity.ProductsSearchActivity
import co.evterix.equipment.mvvm.viewmodel.ProductsSearchViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.grouter.GActivityCenter
import kotlinx.android.synthetic.main.fragment_joyproduct.*
import kotlin.math.abs

/**
 * 悦货商品列表Fragment
 */
class JoyProductFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance() = JoyProductFragment()
    }

    private lateinit var emptyView: View
    private lateinit var filterParam: SearchFilterParam
    /**
     * Holds the running sum of -dy, so scrolling down makes it negative; only its absolute value
     * is compared to the screen height.
     */
    private var scollYDistance = 0

    private lateinit var sortList: List<SortBean>
    private lateinit var productsSearchViewModel: ProductsSearchViewModel
    /**
     * The page the next request asks for: onRefresh resets it to 1 and each successful result adds
     * one, including empty pages.
     */
    private var pageNo = 1

    private val joyProductListAdapter by lazy {
        JoyProductListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means this fragment and its host share one ViewModel instance
        // and its LiveData; it must be set here, before onViewCreated starts observing.
        productsSearchViewModel = ViewModelProvider(activity!!)[ProductsSearchViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_joyproduct, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before observing because the LiveData may deliver a stored result at once,
        // and that path reads the lateinit emptyView.
        initView()
        tv_filter_total.setOnClickListener(this)
        tv_filter_up.setOnClickListener(this)
        tv_filter_drop.setOnClickListener(this)
        fab_top.setOnClickListener(this)
        swipe_layout_joyproduct.setOnRefreshListener(this)
        joyProductListAdapter.setOnLoadMoreListener(this)
        observeProductList()
    }

    private fun observeProductList() {
        productsSearchViewModel.getCommodityLiveData()
            .observe(viewLifecycleOwner, Observer { result ->
                swipe_layout_joyproduct.isRefreshing = false
                when (result) {
                    is Result2.Success -> {
                        val value = result.data
                        // A REFRESH result replaces the list; any other request type appends to
                        // it.
                        if (result.requestType == RequestType.REFRESH) {
                            if (value.isNullOrEmpty()) {
                                joyProductListAdapter.setNewData(null)
                                joyProductListAdapter.setEmptyView(emptyView)
                            } else {
                                joyProductListAdapter.setNewData(value)
                                // A short page marks the end of paging. For example, with a page
                                // size of 20, a refresh that returns 12 items stops further
                                // load-more calls.
                                if (value.size < productsSearchViewModel.getPageSize()) {
                                    joyProductListAdapter.loadMoreEnd()
                                }
                            }
                        } else {
                            if (value.isNullOrEmpty()) {
                                joyProductListAdapter.loadMoreEnd()
                            } else {
                                joyProductListAdapter.addData(value)
                                joyProductListAdapter.loadMoreComplete()
                                if (value.size < productsSearchViewModel.getPageSize()) {
                                    joyProductListAdapter.loadMoreEnd()
                                }
                            }
                        }
                        // Example: a refresh sends page 1 and success raises pageNo to 2, so the
                        // next load-more asks for page 2.
                        pageNo++
                    }
                    is Result2.Error -> {
                        showToast(result.error.message)
                        // Only a pending load-more is marked failed, which lets the footer offer a
                        // retry; a failed refresh only shows the toast.
                        if (joyProductListAdapter.isLoading) {
                            joyProductListAdapter.loadMoreFail()
                        }
                    }
                }
            })
    }

    private fun initView() {
        // The view is inflated with no parent, so no layout params come from a container; they are
        // set explicitly so the empty view fills the width.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_commodity, null)
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Sort type 0 matches the "total" button that resetFilter selects, and the empty price and
        // label strings mean no extra filtering.
        filterParam = SearchFilterParam(0, "", "", "")
        sortList = listOf(
            SortBean("综合", true),
            SortBean("价格升序", false),
            SortBean("价格降序", false)
        )

        rv_joyproduct.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv_joyproduct.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        rv_joyproduct.adapter = joyProductListAdapter
        joyProductListAdapter.setOnItemClickListener { adapter, view, position ->
            val commodityInfo = adapter.getItem(position) as CommodityInfo
            // Tapping a card opens the item's jumpUrl in the web view activity.
            GActivityCenter.WebViewActivity().url(commodityInfo.jumpUrl).start(this)
        }

        rv_joyproduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with a 2000 px screen, scrolling down by a total dy of 2100 gives
                // -2100, so the button appears; scrolling back up 200 gives -1900 and hides it.
                scollYDistance -= dy
                if (abs(scollYDistance) >= ScreenUtils.getScreenHeight(mContext)) {
                    if (fab_top.visibility == View.GONE) {
                        fab_top.visibility = View.VISIBLE
                    }
                } else {
                    if (fab_top.visibility == View.VISIBLE) {
                        fab_top.visibility = View.GONE
                    }
                }
            }
        })

        resetFilter()
    }

    /**
     * Puts the sort buttons and filterParam back to their defaults without loading; a refresh has
     * to be triggered separately to apply them.
     */
    fun resetFilter() {
        tv_filter_total.isSelected = true
        tv_filter_up.isSelected = false
        tv_filter_drop.isSelected = false
        filterParam.sortType = 0
        filterParam.begPrice = ""
        filterParam.endPrice = ""
        filterParam.label = ""
    }

    /**
     * Restarts from page 1. Keyword, search type and tag are read from the host on each call, so
     * this fragment must be attached to a ProductsSearchActivity or the cast throws.
     */
    override fun onRefresh() {
        pageNo = 1
        productsSearchViewModel.searchProducts(pageNo, productsSearchViewModel.getLimit(),
            (activity as ProductsSearchActivity).getKeyword(), filterParam,
            (activity as ProductsSearchActivity).getSearchType(), (activity as ProductsSearchActivity).getSearchTag(), RequestType.REFRESH)
    }

    /**
     * Asks for whatever page the last successful result moved pageNo to, using the current sort
     * and filter.
     */
    override fun onLoadMoreRequested() {
       productsSearchViewModel.searchProducts(pageNo, productsSearchViewModel.getLimit(),
            (activity as ProductsSearchActivity).getKeyword(), filterParam,
            (activity as ProductsSearchActivity).getSearchType(), (activity as ProductsSearchActivity).getSearchTag(), RequestType.LOADMORE)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_filter_total -> {
                filterParam.sortType = 0
                // The spinner is switched on by hand because calling onRefresh directly does not
                // start the SwipeRefreshLayout animation.
                swipe_layout_joyproduct.isRefreshing = true
                onRefresh()
                tv_filter_total.isSelected = true
                tv_filter_up.isSelected = false
                tv_filter_drop.isSelected = false

                // Sends a search_click analytics event with the current keyword as content_title;
                // the two other sort branches send the same event with their own element name.
                AnalyticsManager.Builder()
                    .property("click_element_name", "搜索结果页-悦货商品筛选栏-综合")
                    .property("search_source", "装备")
                    .property("click_position", "")
                    .property("content_title", (activity as ProductsSearchActivity).getKeyword())
                    .buildTrackV2("search_click")
            }
            R.id.tv_filter_up -> {
                // Sort type 1 is the ascending-price option; the rest of this branch mirrors the
                // "total" branch.
                filterParam.sortType = 1
                swipe_layout_joyproduct.isRefreshing = true
                onRefresh()
                tv_filter_total.isSelected = false
                tv_filter_up.isSelected = true
                tv_filter_drop.isSelected = false

                AnalyticsManager.Builder()
                    .property("click_element_name", "搜索结果页-悦货商品筛选栏-价格升序")
                    .property("search_source", "装备")
                    .property("click_position", "")
                    .property("content_title", (activity as ProductsSearchActivity).getKeyword())
                    .buildTrackV2("search_click")
            }
            R.id.tv_filter_drop -> {
                // Sort type 2 is the descending-price option and follows the same steps.
                filterParam.sortType = 2
                swipe_layout_joyproduct.isRefreshing = true
                onRefresh()
                tv_filter_total.isSelected = false
                tv_filter_up.isSelected = false
                tv_filter_drop.isSelected = true

                AnalyticsManager.Builder()
                    .property("click_element_name", "搜索结果页-悦货商品筛选栏-价格降序")
                    .property("search_source", "装备")
                    .property("click_position", "")
                    .property("content_title", (activity as ProductsSearchActivity).getKeyword())
                    .buildTrackV2("search_click")
            }
            R.id.fab_top -> {
                // The smooth scroll fires onScrolled with negative dy, which brings scollYDistance
                // back toward zero, so the button hides itself once it is within one screen height
                // of the top.
                rv_joyproduct.smoothScrollToPosition(0)
            }
        }
    }
}
