/*
 * Shows one member's body-data trend: it queries trend data for the member, search type and item
 * type through the view model, builds a tag row from the returned items, and draws the selected
 * item's averages as a scrollable chart with axis labels and a two-column detail grid.
 * onViewCreated sets up the grid and banner, attaches the observer, runs the first query and then
 * binds tag clicks. Tag clicks and member-change events change itemType or memberId and query
 * again. Each success then runs updateTabData, renderTrendChart and updateRecordTime, which share
 * mInfo, maxValue/minValue and mDatas.
 */
package co.evterix.ppscale.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.evterix.app.widget.FlowLayout
import co.evterix.base.coroutine.base.BaseViewModelFragment
import co.evterix.ppscale.R
import co.evterix.ppscale.activity.view.PPScaleBannerView
import co.evterix.ppscale.adapter.MainTrendDetailAdapter
import co.evterix.ppscale.bean.AveValueListBean
import co.evterix.ppscale.bean.BodyTrendsData
import co.evterix.ppscale.bean.ItemListBean
import co.evterix.ppscale.viewmodel.PPScaleViewModel
import co.evterix.ppscale.widget.PPScaleCircleIndicatorView
import co.evterix.ppscale.widget.PPScaleScrollChartView
import app.util2.DateFormatter
import app.util2.ScreenUtils
import app.net.result.RequestError
import app.net.result.Result2
import app.lib.ppscale.db.ScaleDao as PPScaleDao
import app.core.ppscale.store.AdvertStore
import app.device.store.WeightFormatter2
import app.core.ppscale.adapter.TagAdapter
import app.lib.ppscale.event.MemberChangedEvent as UserInfoChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PPScaleTrendTypeFragment : BaseViewModelFragment<PPScaleViewModel>() {
    companion object {

        /**
         * Argument key: newInstance writes the search type under it and onCreate reads it back.
         */
        const val SEARCHTYPE = "searchType"

        @JvmStatic
        fun newInstance(searchType: Int): PPScaleTrendTypeFragment {
            return PPScaleTrendTypeFragment().apply {
                arguments = Bundle().apply {
                    putInt(SEARCHTYPE, searchType)
                }
            }
        }
    }

    /**
     * The tab item being shown; updateTabData assigns it before renderTrendChart, the scale
     * listener or updateRecordTime read it, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInfo: ItemListBean
    private lateinit var mPPScaleDao: PPScaleDao
    /**
     * Padded axis bounds from updateTabData; renderTrendChart maps each average onto them, and
     * they keep their old values when an item reports zero for both bounds.
     */
    private var maxValue: Int = 0
    private var minValue: Int = 0

    override fun getViewModelClass(): Class<PPScaleViewModel> {

        return PPScaleViewModel::class.java
    }

    /**
     * memberId comes from the dao, searchType from the arguments, itemType from the last clicked
     * tag, and mTabIndex is the tag reselected after every refresh.
     */
    private var memberId: Int = 0
    private var searchType: Int = 1
    private var itemType: Int = 1
    private var mTabIndex: Int = 0
    private lateinit var mTagAdapter: TagAdapter
    private var mTabList = ArrayList<ItemListBean>()
    private val mAdapter by lazy {
        MainTrendDetailAdapter()
    }
    /**
     * Backing list for mAdapter; it is cleared and refilled in place, so the adapter sees changes
     * only through notifyDataSetChanged.
     */
    private var mDatas: ArrayList<AveValueListBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscription outlives view
        // recreation.
        EventBus.getDefault().register(this)
        mPPScaleDao = PPScaleDao()
        this.memberId = mPPScaleDao.memberId
        arguments?.let {
            searchType = it.getInt(SEARCHTYPE)
        }

    }

    /**
     * Assigned in onViewCreated; while it is null, onRefresh does nothing.
     */
    private var mPPScaleViewModel: PPScaleViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ppscale_type_trend, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Results do not come back from this call; they arrive through the getTrendsData observer
     * using the current memberId, searchType and itemType.
     */
    fun onRefresh() {
        mPPScaleViewModel?.queryTrendsData(memberId, searchType, itemType)
    }

    /**
     * The event's contents are ignored: the member id is read again from the dao, then the query
     * is repeated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChangeEvent(event: UserInfoChangeEvent?) {
        this.memberId = mPPScaleDao.memberId
        onRefresh()
    }

    /**
     * The observer is attached before the first query so its result reaches the success or error
     * handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPPScaleViewModel = ViewModelProvider(this).get(PPScaleViewModel::class.java)

        initRecyclerView()
        observeViewModel()
        onRefresh()
        bindTagClicks()
    }

    private fun bindTagClicks() {
        // view!! holds only between onViewCreated and onDestroyView.
        view!!.findViewById<FlowLayout>(R.id.keyword_tagview).setItemClickListener(TagClickListener())

    }

    inner class TagClickListener : FlowLayout.OnItemClickListener {
        /**
         * position indexes mTabList; keeping it in mTabIndex makes the next success select the
         * same tag.
         */
        override fun onItemClick(position: Int) {
            mTabIndex = position
            itemType = mTabList[position].itemType
            onRefresh()
        }
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        mPPScaleViewModel?.getTrendsData()?.observe(viewLifecycleOwner,
            object : Observer<Result2<BodyTrendsData>> {
                override fun onChanged(result: Result2<BodyTrendsData>) {
                    if (result is Result2.Success) {
                        view!!.findViewById<NestedScrollView>(R.id.layout_success).visibility =
                            View.VISIBLE
                        view!!.findViewById<ConstraintLayout>(R.id.layout_error).visibility =
                            View.GONE
                        view!!.findViewById<FrameLayout>(R.id.cl_content_view)
                            .setBackgroundColor(
                                ContextCompat.getColor(context!!, R.color.BackgroundPrimary)
                            )

                        val data = result.data

                        // Tabs are rebuilt only for a non-null, non-empty itemList; otherwise the
                        // success layout shows the previous tabs and chart.
                        data?.itemList?.let {
                            if (data.itemList != null && it.isNotEmpty()) {
                                mTabList.clear()
                                mTabList.addAll(it)
                                // 构造 tab 适配器
                                mTagAdapter = TagAdapter(context, mTabList)
                                view!!.findViewById<FlowLayout>(R.id.keyword_tagview)
                                    .setAdapterAtPosition(mTagAdapter, mTabIndex)
                                updateTabData(mTabList, mTabIndex)

                            }
                        }
                    } else if (result is Result2.Error) {
                        // Both the toast and the error panel show the same errorMessage.
                        val error = result.exception
                        showToast(error.errorMessage)
                        displayError(error)
                    }
                }
            })
    }

    private fun displayError(exceptionInfo: RequestError) {
        val parentView = view
        parentView!!.findViewById<ConstraintLayout>(R.id.layout_error).visibility = View.VISIBLE
        parentView!!.findViewById<NestedScrollView>(R.id.layout_success).visibility = View.GONE
        parentView!!.findViewById<TextView>(R.id.tv_error).text = exceptionInfo.errorMessage
        parentView!!.findViewById<ConstraintLayout>(R.id.layout_error)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.CardCellBackground
                )
            )
        parentView!!.findViewById<FrameLayout>(R.id.cl_content_view)
            .setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.CardCellBackground
                )
            )
        // Retry repeats the same query; the listener is replaced on every error.
        parentView!!.findViewById<TextView>(R.id.btn_retry).setOnClickListener(View.OnClickListener {
            onRefresh()
        })
    }

    /**
     * Placeholder shown when the selected item has no averages: four zero-valued cards and a
     * record label without a date.
     */
    private fun showDefaultData() {
        val parentView = view
        parentView!!.findViewById<TextView>(R.id.view_default_time).visibility = View.VISIBLE
        parentView!!.findViewById<TextView>(R.id.view_default_data).visibility = View.VISIBLE
        parentView!!.findViewById<TextView>(R.id.tv_record_time).text = "数据记录"
        parentView!!.findViewById<TextView>(R.id.tv_record_time).visibility = View.VISIBLE
        mDatas.clear()
        mDatas.add(
            AveValueListBean(
                0f, "日均体重", "", 0, 1, "kg", "", 0, null
            )
        )
        mDatas.add(
            AveValueListBean(
                0f, "日均体脂率", "", 0, 1, "%", "", 0, null
            )
        )
        mDatas.add(
            AveValueListBean(
                0f, "日均肌肉", "", 0, 1, "kg", "", 0, null
            )
        )
        mDatas.add(
            AveValueListBean(
                0f, "日均内脏脂肪", "", 0, 1, "级", "", 0, null
            )
        )
        mAdapter.notifyDataSetChanged()

        // Four cards give two rows, so the grid height is recomputed after refilling.
        updateDetailListHeight()

    }

    fun initRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.rv_body_detail)?.apply {
            // Nested scrolling is off and the height is set by updateDetailListHeight because the
            // grid sits inside the outer NestedScrollView.
            layoutManager = GridLayoutManager(this@PPScaleTrendTypeFragment.context, 2)
            adapter = mAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }
        // The adapter receives mDatas itself, so later in-place clears and additions reach it.
        mAdapter.setNewData(mDatas)
        val adverts = AdvertStore.getAdverts()
        // The banner is shown only when the store holds adverts; otherwise it keeps its layout
        // visibility.
        if (adverts.isNotEmpty()) {
            view!!.findViewById<PPScaleBannerView>(R.id.view_ppscale_banner)
                .setAdverts(adverts)
            view!!.findViewById<PPScaleBannerView>(R.id.view_ppscale_banner)
                .visibility = View.VISIBLE
            view!!.findViewById<PPScaleBannerView>(R.id.view_ppscale_banner)
                .setListener(object : PPScaleBannerView.OnBannerListener {
                    override fun onPageSelected(position: Int) {
                        this@PPScaleTrendTypeFragment.view?.findViewById<PPScaleScrollChartView>(R.id.scroll_chart_trend)?.setIsDragged(true)
                    }
                })
        }
    }

    private var itemPosition = 0

    @SuppressLint("SetTextI18n")
    fun updateTabData(tabList: List<ItemListBean>, subTab: Int) {
        // An out-of-range subTab leaves everything unchanged, including the chart.
        if (tabList.size > subTab) {
            this.itemPosition = subTab
            mInfo = tabList[subTab]
            // Both bounds zero counts as no data: the labels show "--" with the unit, but the
            // chart is still drawn with the previous bounds.
            if (mInfo.maxValue == 0 && mInfo.minValue == 0) {
                // 没有数据
                view!!.findViewById<TextView>(R.id.tv_max_value).text = "--${mInfo.itemUnit}"
                view!!.findViewById<TextView>(R.id.tv_min_value).text = "--${mInfo.itemUnit}"
                view!!.findViewById<TextView>(R.id.tv_mid_value).text = "--${mInfo.itemUnit}"
            } else {
                maxValue = mInfo.maxValue
                minValue = mInfo.minValue
                // Padding is 3 for itemType 2 and 5 otherwise, and the minimum is clamped at 0;
                // for example, max 72 and min 60 with itemType 1 give 77 and 55, and mid = 22/2 +
                // 55 = 66.
                if (itemType == 2) {
                    maxValue += 3
                    minValue -= 3
                } else {
                    maxValue += 5
                    minValue -= 5
                }
                if (minValue < 0) {
                    minValue = 0
                }
                view!!.findViewById<TextView>(R.id.tv_max_value).text =
                    "$maxValue${mInfo.itemUnit}"
                view!!.findViewById<TextView>(R.id.tv_min_value).text =
                    "$minValue${mInfo.itemUnit}"
                var mid = (maxValue - minValue) / 2 + minValue
                view!!.findViewById<TextView>(R.id.tv_mid_value).text = "$mid${mInfo.itemUnit}"
                // With an odd span the integer midpoint truncates, so it is recomputed as a float;
                // for example, 70 and 55 give 62 in integers but 62.5 here.
                if ((maxValue - minValue) % 2 != 0) {
                    var mid = WeightFormatter2.formatWeight((maxValue - minValue) / 2f + minValue)
                    view!!.findViewById<TextView>(R.id.tv_mid_value).text = "$mid${mInfo.itemUnit}"
                }
                view!!.findViewById<TextView>(R.id.tv_weight_unit).text = mInfo.itemUnit
            }
            renderTrendChart()
        }

    }

    private fun renderTrendChart() {
        val aveItemList = mInfo.aveItemList
        // With no averages, the chart is made INVISIBLE, which keeps its space, and the
        // placeholder cards take over.
        if (aveItemList == null || aveItemList.isEmpty()) {
            view!!.findViewById<TextView>(R.id.tv_weight).text = "--"
            view!!.findViewById<PPScaleScrollChartView>(R.id.scroll_chart_trend).visibility =
                View.INVISIBLE
            showDefaultData()
            return
        }
        view!!.findViewById<PPScaleScrollChartView>(R.id.scroll_chart_trend).visibility =
            View.VISIBLE
        view!!.findViewById<TextView>(R.id.view_default_time).visibility = View.GONE

        view!!.findViewById<TextView>(R.id.view_default_data).visibility = View.GONE
        var textList = ArrayList<String>()
        var weightList = ArrayList<String>()
        var yList = ArrayList<Double>()
        for (data in aveItemList) {
            // showTime!! throws if any point lacks a display time.
            textList.add(data.showTime!!)
            weightList.add(WeightFormatter2.formatWeight(data.aveValue) + data.itemUnit)
            // 按纵轴范围换算为百分比
            var weight = data.aveValue.toDouble()
            // Maps a value to a percent of the axis; for example, 66 on 55..77 gives (66 - 55) *
            // 100 / 22 = 50, and when both bounds are equal the raw value is kept.
            if (maxValue - minValue != 0) {
                weight = (weight - minValue) * 100 / (maxValue - minValue).toDouble()
            }
            yList.add(weight)
        }
        view!!.findViewById<PPScaleScrollChartView>(R.id.scroll_chart_trend).setChartData(
            textList, weightList,
            yList, 100
        )
        view!!.findViewById<PPScaleScrollChartView>(R.id.scroll_chart_trend)
            .setOnScaleListener(object : PPScaleScrollChartView.OnScaleListener {
                override fun onScale(index: Int) {
                    // The index is checked against both yList and the current mInfo.aveItemList,
                    // because mInfo may have been replaced since this listener captured yList.
                    if (index >= yList.size || mInfo.aveItemList == null
                        || index >= mInfo.aveItemList!!.size) {
                        return
                    }
                    view!!.findViewById<TextView>(R.id.tv_weight).text =
                        WeightFormatter2.formatWeight(
                            mInfo.aveItemList!![index].aveValue
                        )
                    // The chart's item at this index supplies the y position for the indicator
                    // circle.
                    var chartItem = view!!.findViewById<PPScaleScrollChartView>(R.id.scroll_chart_trend).list[index] as PPScaleScrollChartView.ChartItem
                    view!!.findViewById<PPScaleCircleIndicatorView>(R.id.civ_trend).setCircleY(chartItem.circleY)
                    updateRecordTime(index)
                }
            })


        // Starts at the newest point: scrolls the chart to the last index, shows its value and
        // details, and returns the page to the top.
        view!!.findViewById<PPScaleScrollChartView>(R.id.scroll_chart_trend)
            .scrollToIndex(yList.size - 1)

        view!!.findViewById<TextView>(R.id.tv_weight).text =
            WeightFormatter2.formatWeight(mInfo.aveItemList!![yList.size - 1].aveValue)
        view!!.findViewById<NestedScrollView>(R.id.layout_success).fling(0)
        view!!.findViewById<NestedScrollView>(R.id.layout_success).smoothScrollTo(0, 0)
        updateRecordTime(yList.size - 1)

    }

    private fun updateDetailListHeight() {
        // Rows are size/2 rounded up, each 87dp; for example, 4 cards give 2 rows (174dp), 5 give
        // 3 (261dp), and 0 gives height 0.
        val itemHeight = 87
        val lineCount = (mDatas.size / 2) + (mDatas.size  % 2)
        val heightDp = lineCount * itemHeight
        val height = ScreenUtils.dpToPx(heightDp.toFloat())
        view!!.findViewById<RecyclerView>(R.id.rv_body_detail).layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, height
        )
    }

    // 底部的身体详情
    @SuppressLint("SetTextI18n")
    private fun updateRecordTime(itemPosition: Int) {
        // A null list returns before mDatas is cleared, so the grid keeps its previous cards.
        if (mInfo.aveItemList == null) return
        mDatas.clear()
        if (itemPosition < mInfo.aveItemList!!.size) {
            val createTime = mInfo.aveItemList!![itemPosition].createTime
            var text: String? = null
            // createTime is scaled by 1000L to milliseconds, which makes the product Long; search
            // type 1 formats a day, 2 uses showTime as given, and any other value formats a month.
            text = when (searchType) {
                1 -> {
                    DateFormatter.getFormatter("yyyy年MM月dd日").format(createTime * 1000L)
                }

                2 -> mInfo.aveItemList!![itemPosition].showTime!!
                else -> {
                    DateFormatter.getFormatter("yyyy年MM月").format(createTime * 1000L)
                }
            }
            view!!.findViewById<TextView>(R.id.tv_record_time).text = "$text 数据记录"
            view!!.findViewById<TextView>(R.id.tv_record_time).visibility = View.VISIBLE
            // aveValueList!! throws if the selected point has no detail list.
            mDatas.addAll(mInfo.aveItemList!![itemPosition].aveValueList!!)
        } else {
            // An out-of-range index hides the label and leaves the grid empty, with height 0.
            view!!.findViewById<TextView>(R.id.tv_record_time).visibility = View.GONE
        }
        mAdapter.notifyDataSetChanged()
        updateDetailListHeight()
    }

}
