/*
 * Shows the product search page's idle state: hot search tags, recent search tags and a ranking
 * list, all read from a ProductsSearchViewModel shared with the host activity. onViewCreated asks
 * the view model to load all three lists and then subscribes to its LiveData, and each emission
 * redraws its section or hides it when the list is null or empty. Tag taps, ranking taps and the
 * clear-history dialog call back into the activity, the view model or the router, and most taps
 * also send a search_click analytics event.
 */
package co.evterix.equipment.mvvm.view.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.evterix.app.ui.BaseFragment
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.equipment.R
import co.evterix.equipment.adapter.SearchRankAdapter
import co.evterix.equipment.bean.JoyRank
import co.evterix.equipment.mvvm.view.activity.ProductsSearchActivity
import co.evterix.equipment.mvvm.viewmodel.ProductsSearchViewModel
import co.evterix.other.widget.tag.Tag
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.grouter.GRouter
import app.util2.ResourceUtils
import app.util2.UrlParamsBuilder
import app.net.result.Result2 as DataResult
import core.app.other.widget.tag.listener.OnTagClickListener
import kotlinx.android.synthetic.main.fragment_hot_search.*

class SearchHotFragment : BaseFragment() {

    // Takes no arguments, so the fragment needs nothing in its arguments bundle.
    companion object {
        @JvmStatic
        fun newInstance(): SearchHotFragment {
            return SearchHotFragment()
        }
    }

    // Obtained from the activity's ViewModelProvider in onCreate, so it is the same instance the
    // host activity and its other fragments get for this class.
    private lateinit var productsSearchViewModel: ProductsSearchViewModel
    private val searchRankAdapter: SearchRankAdapter by lazy {
        SearchRankAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the fragment to be attached, since activity!! throws otherwise; the activity scope
        // lets loaded data outlive a recreated fragment view.
        productsSearchViewModel = ViewModelProvider(activity!!).get(ProductsSearchViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hot_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv_search_ranking.apply {
            layoutManager = LinearLayoutManager(this@SearchHotFragment.context)
            adapter = searchRankAdapter
        }
        /* 获取热门搜索tag */
        productsSearchViewModel.loadHotTags()
        /* 获取历史搜索tag */
        productsSearchViewModel.loadRecentTags()
        /* 获取热门榜单 */
        productsSearchViewModel.loadRanking()
        // Runs after the load calls, but LiveData hands the latest value to a new active observer,
        // so results that arrive earlier are still drawn.
        observeViewModel()

        // The cast assumes the host is ProductsSearchActivity and throws ClassCastException under
        // any other activity; the tapped tag's text becomes the search keyword.
        tagview_hot_search.setOnTagClickListener(object : OnTagClickListener {
            override fun onTagClick(tag: Tag, i: Int) {
                (activity as ProductsSearchActivity).searchKeyword(tag.text)

                //神策数据埋点
                AnalyticsManager.Builder()
                        .property("click_element_name", "搜索页")
                        .property("search_source", "装备")
                        .property("click_position", "热门搜索")
                        .property("content_title", tag.text)
                        .buildTrackV2("search_click")
            }

        })

        tagview_recent_search.setOnTagClickListener(object : OnTagClickListener {
            override fun onTagClick(tag: Tag, i: Int) {
                (activity as ProductsSearchActivity).searchKeyword(tag.text)

                //神策数据埋点
                AnalyticsManager.Builder()
                        .property("click_element_name", "搜索页")
                        .property("search_source", "装备")
                        .property("click_position", "历史搜索")
                        .property("content_title", tag.text)
                        .buildTrackV2("search_click")
            }
        })

        //清除搜索历史
        iv_recent_clean.setOnClickListener {
            // Only the positive button acts; cancel just closes the dialog.
            val dialog = MyMaterialDialog.Builder(mContext)
            dialog.content(R.string.search_confirm_delete)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog?, which: DialogAction?) {
                            // The recent-tags view is not changed here; it changes only when
                            // recentTagsLiveData emits a new list.
                            productsSearchViewModel.clearSearchHistory()
                        }
                    })
            dialog.show()
        }
        // Items are cast to JoyRank, so the adapter must hold only JoyRank objects.
        searchRankAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as JoyRank
            val urlParamsBuilder = UrlParamsBuilder().b("&source", "装备-搜索-悦升榜")
            // The built parameter string is added straight onto jumpUrl, with no separator
            // inserted here, and the resulting URL is opened through GRouter.
            GRouter.getInstance().startActivity(this@SearchHotFragment, data.jumpUrl + urlParamsBuilder.build())

            AnalyticsManager.Builder()
                    .property("click_element_name", "搜索页")
                    .property("search_source", "装备")
                    .property("click_position", "悦升榜")
                    .property("content_title", data.name)
                    .buildTrackV2("search_click")
        }


    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again in the next onViewCreated. A failed load only shows a toast and leaves
        // the current tags on screen.
        productsSearchViewModel.hotTagsLiveData().observe(viewLifecycleOwner, Observer { result: DataResult<List<String>?> ->
            when (result) {
                is DataResult.Success -> renderHotTags(result.data)
                is DataResult.Error -> showToast(result.error.message)
            }
        })
        productsSearchViewModel.rankingLiveData().observe(viewLifecycleOwner, Observer { result: DataResult<List<JoyRank>?> ->
            when (result) {
                is DataResult.Success -> {
                    // A null list and an empty list both hide the whole ranking section rather
                    // than showing an empty list.
                    if (result.data != null && result.data!!.isNotEmpty()) {
                        layout_search_ranking.visibility = View.VISIBLE
                        searchRankAdapter.setNewData(result.data)
                        searchRankAdapter.notifyDataSetChanged()
                    } else {
                        layout_search_ranking.visibility = View.GONE
                    }
                }
                is DataResult.Error -> showToast(result.error.message)
            }
        })
        // Unlike the other two streams, this one carries a plain list with no success or error
        // wrapper.
        productsSearchViewModel.recentTagsLiveData().observe(viewLifecycleOwner, Observer { list: List<String>? -> renderRecentTags(list) })
    }

    private fun renderHotTags(hotTags: List<String>?) {
        // Old tags are cleared first so that a repeated emission replaces the tags instead of
        // adding to them; for example, receiving three hot tags twice still shows three.
        tagview_hot_search.removeAllTags()
        if (hotTags != null && hotTags.isNotEmpty()) {
            layout_hot_search.visibility = View.VISIBLE
            tagview_hot_search.addTags(toTags(hotTags))
        } else {
            layout_hot_search.visibility = View.GONE
        }
    }

    private fun renderRecentTags(historyTags: List<String>?) {
        tagview_recent_search.removeAllTags()
        if (historyTags != null && historyTags.isNotEmpty()) {
            layout_recent_search.visibility = View.VISIBLE
            tagview_recent_search.addTags(toTags(historyTags))
        } else {
            layout_recent_search.visibility = View.GONE
        }
    }

    // Turns each string into one Tag with the same colours and 14f text size, keeping the input
    // order and any duplicate strings.
    private fun toTags(strings: List<String>): List<Tag> {
        val tags: MutableList<Tag> = ArrayList()
        for (one in strings) {
            val tag = Tag(one)
            tag.tagTextColor = ResourceUtils.getColor(R.color.TextSecondary)
            tag.layoutColor = ResourceUtils.getColor(R.color.CardCellBackground)
            tag.layoutColorPress = ResourceUtils.getColor(R.color.CardSelected)
            tag.tagTextSize = 14f
            tags.add(tag)
        }
        return tags
    }
}
