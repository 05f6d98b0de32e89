/*
 * Shows a paged shoe-product search list whose results come from the activity's
 * ProductsSearchViewModel. A swipe refresh, a sort-tab click or the adapter's load-more callback
 * calls searchProducts with the current pageNo, the activity's keyword, searchType and searchTag,
 * and the fragment's filterParam. One LiveData observer applies every result: a REFRESH result
 * replaces the list and any other request type appends to it. pageNo advances only on success.
 * loadInteractBlock is called with true before each request and with false after each result.
 * filterParam is created in onViewCreated, so a refresh or load-more before then throws.
 */
package co.evterix.equipment.mvvm.view.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.evterix.app.bean.RequestType
import co.evterix.app.ui.BaseFragment
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.base.widget.PriradexSwipeLayout
import co.evterix.equipment.R
import co.evterix.equipment.adapter.ShoeProductListAdapter
import co.evterix.equipment.bean.CommodityInfo
import co.evterix.equipment.bean.SearchFilterParam
import co.evterix.equipment.mvvm.view.activity.ProductsSearchActivity
import co.evterix.equipment.mvvm.viewmodel.ProductsSearchViewModel
import app.net.result.Result2
import app.util2.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.grouter.GActivityCenter
import kotlin.math.abs

/**
 * Serves as the list adapter's load-more listener and as the swipe layout's refresh listener, and
 * both route to searchProducts with a different RequestType.
 */
class ShoeProductFragment : BaseFragment(),
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener{

    /**
     * Holds the next page to request: 1 after onRefresh, then one higher after each successful
     * result, so a failed page is requested again on retry.
     */
    private var pageNo = 1
    /**
     * Holds the negated sum of vertical scroll deltas, so it goes negative as the list scrolls
     * down; only its absolute value is compared.
     */
    private var scrollYDistance = 0
    private lateinit var emptyView: View
    private val shoeProductListAdapter by lazy { ShoeProductListAdapter() }
    private lateinit var productsSearchViewModel : ProductsSearchViewModel
    private lateinit var filterParam: SearchFilterParam
    /**
     * Optional hook set by the host, told true when a request starts and false once any result
     * arrives.
     */
    var loadInteractBlock: ((Boolean) -> Unit)? = null

    companion object {
        @JvmStatic
        fun create(): ShoeProductFragment {
            return ShoeProductFragment()
        }
    }

    /**
     * Observes with viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
     * view registers its own observer.
     */
    private fun observeProducts() {
        productsSearchViewModel.productListLiveData.observe(viewLifecycleOwner, Observer {
            // Clears the spinner for every outcome, including errors, so a failed refresh does not
            // leave it spinning.
            requireView().findViewById<PriradexSwipeLayout>(R.id.swipe_layout_shoeproduct).isRefreshing = false
            when(it){
                is Result2.Success -> {
                    when(it.requestType){
                        RequestType.REFRESH -> {
                            // A refresh replaces the contents; a null or empty list clears the
                            // adapter and shows emptyView instead of the rows.
                            it.data.let { productSearchList ->
                                if (productSearchList.isNullOrEmpty()) {
                                    shoeProductListAdapter.setNewData(null)
                                    shoeProductListAdapter.emptyView = emptyView
                                } else {
                                    shoeProductListAdapter.setNewData(productSearchList)
                                    // A short first page means no more pages; with a pageSize of
                                    // 20, a page of 12 items ends load-more at once.
                                    if (productSearchList.size < productsSearchViewModel.pageSize) {
                                        shoeProductListAdapter.loadMoreEnd()
                                    }
                                }
                            }
                        }
                        else -> {
                            // Any non-refresh result is treated as a next page, and an empty page
                            // ends load-more.
                            it.data.let { productSearchList ->
                                if (productSearchList.isNullOrEmpty()) {
                                    shoeProductListAdapter.loadMoreEnd()
                                } else {
                                    shoeProductListAdapter.addData(productSearchList)
                                    shoeProductListAdapter.loadMoreComplete()
                                    // loadMoreComplete comes first to reset the loading state, and
                                    // loadMoreEnd then replaces it when the page came back short.
                                    if (productSearchList.size < productsSearchViewModel.pageSize) {
                                        shoeProductListAdapter.loadMoreEnd()
                                    }
                                }
                            }
                        }
                    }
                    // Runs for both refresh and load-more success, so after a refresh the next
                    // load-more asks for page 2.
                    pageNo++
                }

                is Result2.Error -> {
                    showToast(it.data.message)
                    // Marks a failed load-more so the adapter can offer a retry; a failed refresh
                    // only shows the toast.
                    if (shoeProductListAdapter.isLoading) {
                        shoeProductListAdapter.loadMoreFail()
                    }
                }
            }
            // Runs after both success and error, balancing the true sent in onLoadMoreRequested or
            // onRefresh.
            loadInteractBlock?.invoke(false)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the hosting activity, so this is the same instance that the activity's own
        // ViewModelProvider returns.
        productsSearchViewModel = ViewModelProvider(activity!!).get(ProductsSearchViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shoeproduct, container, false)
    }

    /**
     * Reads keyword, searchType and searchTag from the host at call time, so the cast throws if
     * the host is not a ProductsSearchActivity.
     */
    override fun onLoadMoreRequested() {
        loadInteractBlock?.invoke(true)
        productsSearchViewModel.searchProducts(pageNo,productsSearchViewModel.queryType,(activity as ProductsSearchActivity).keyword,filterParam,(activity as ProductsSearchActivity).searchType,(activity as ProductsSearchActivity).searchTag, RequestType.LOADMORE)
    }

    override fun onRefresh() {
        loadInteractBlock?.invoke(true)
        // Resets paging before the request so a refresh always starts from the first page.
        pageNo = 1
        productsSearchViewModel.searchProducts(pageNo,productsSearchViewModel.queryType,(activity as ProductsSearchActivity).keyword,filterParam,(activity as ProductsSearchActivity).searchType,(activity as ProductsSearchActivity).searchTag, RequestType.REFRESH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated without a parent, which drops the root's XML layout params, so full width and
        // wrap height are set here.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_commodity, null).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        // Must run before any refresh or load-more, because both read filterParam; sortType starts
        // at 4, which matches the tv_sales_hot tab.
        filterParam = SearchFilterParam(4,"","","")
        requireView().findViewById<RecyclerView>(R.id.rv_shoeproduct).apply {
            layoutManager = LinearLayoutManager(this@ShoeProductFragment.context)
            adapter = shoeProductListAdapter
        }
        requireView().findViewById<TextView>(R.id.tv_sales_hot).isSelected = true
        observeProducts()
        requireView().findViewById<PriradexSwipeLayout>(R.id.swipe_layout_shoeproduct).setOnRefreshListener(this)
        shoeProductListAdapter.setOnLoadMoreListener(this)
        // Shows the back-to-top button once the accumulated scroll reaches one screen height. With
        // a 1920 px screen, scrolling down 2000 px gives -2000, and abs gives 2000 >= 1920, so the
        // button is shown. The visibility check avoids setting an unchanged value.
        requireView().findViewById<RecyclerView>(R.id.rv_shoeproduct).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollYDistance -= dy
                // Show the back-to-top button once scrolled more than one screen height
                if (abs(scrollYDistance) >= ScreenUtils.getScreenHeight(mContext)) {
                    if (requireView().findViewById<FloatingActionButton>(R.id.fab_top).visibility == View.GONE) {
                        requireView().findViewById<FloatingActionButton>(R.id.fab_top).visibility = View.VISIBLE
                    }
                } else {
                    if (requireView().findViewById<FloatingActionButton>(R.id.fab_top).visibility == View.VISIBLE) {
                        requireView().findViewById<FloatingActionButton>(R.id.fab_top).visibility = View.GONE
                    }
                }
            }
        })
        // Assumes every item is a CommodityInfo and opens the detail screen with its shoeId.
        shoeProductListAdapter.setOnItemClickListener { adapter, _, position ->
            GActivityCenter.ShoeDetailActivityV2().shoeid((adapter.getItem(position) as CommodityInfo).shoeId).start(mContext)

        }
        requireView().findViewById<TextView>(R.id.tv_sales_hot).setOnClickListener {
            filterParam.sortType = 4
            // Starts the spinner by hand, because calling onRefresh directly does not show it; the
            // observer clears it later.
            requireView().findViewById<PriradexSwipeLayout>(R.id.swipe_layout_shoeproduct).isRefreshing = true
            onRefresh()
            requireView().findViewById<TextView>(R.id.tv_sales_hot).isSelected = true
            requireView().findViewById<TextView>(R.id.tv_sales_new).isSelected = false
            AnalyticsManager.Builder()
                .property("click_element_name", "搜索结果页-鞋库商品筛选栏-人气最高")
                .property("search_source", "装备")
                .property("click_position", "")
                .property(
                    "content_title",
                    (activity as ProductsSearchActivity).keyword
                ).buildTrackV2("search_click")
        }
        requireView().findViewById<TextView>(R.id.tv_sales_new).setOnClickListener {
            filterParam.sortType = 5
            requireView().findViewById<PriradexSwipeLayout>(R.id.swipe_layout_shoeproduct).isRefreshing = true
            onRefresh()
            requireView().findViewById<TextView>(R.id.tv_sales_hot).isSelected = false
            requireView().findViewById<TextView>(R.id.tv_sales_new).isSelected = true
            AnalyticsManager.Builder()
                .property("click_element_name", "搜索结果页-鞋库商品筛选栏-最新上架")
                .property("search_source", "装备")
                .property("click_position", "")
                .property(
                    "content_title",
                    (activity as ProductsSearchActivity).keyword
                ).buildTrackV2("search_click")
        }
        // Scrolls smoothly to the first row, and the scroll listener hides the button again once
        // the total drops below one screen height.
        requireView().findViewById<FloatingActionButton>(R.id.fab_top).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.rv_shoeproduct).smoothScrollToPosition(0)
        }
        resetSortAndFilters()
    }

    /**
     * Restores sortType 4 with the tv_sales_hot tab and clears the price range and label, without
     * starting a refresh; it calls requireView, so it throws when no view exists.
     */
    fun resetSortAndFilters() {
        requireView().findViewById<TextView>(R.id.tv_sales_hot).isSelected = true
        requireView().findViewById<TextView>(R.id.tv_sales_new).isSelected = false
        filterParam.sortType = 4
        filterParam.begPrice = ""
        filterParam.endPrice = ""
        filterParam.label = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
