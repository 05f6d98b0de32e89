/*
 * Shows a paged, filterable list of classes in a RecyclerView, fed by results that an
 * activity-scoped view model posts to its classListLiveData. The view setup requests the first
 * page as a refresh and starts observing. Each success either replaces the list (refresh) or
 * appends to it (load-more) and advances mPageNum. The filter button hands the current
 * filterParams to the host activity, whose result comes back through applyFilterParams. That
 * method restarts at page 1, and onLoadMoreRequested reuses the stored filters so later pages
 * match.
 */
package co.evterix.bet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.app.ui.BaseFragment
import co.evterix.bet.R
import co.evterix.bet.activity.BetRunIndexActivity
import co.evterix.bet.adapter.BetRunClassListAdapter
import co.evterix.bet.bean.BetClassListBean
import co.evterix.bet.ui.adapter.bean.FilterParams
import co.evterix.bet.viewmodel.BetRunIndexViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.grouter.GActivityCenter
import com.grouter.GRouter

/**
 * @description 欢乐赛
 */
class JoyValueBetFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned in onViewCreated; any use before that throws because it is lateinit.
     */
    private lateinit var classListAdapter: BetRunClassListAdapter

    private lateinit var betRunIndexViewModel: BetRunIndexViewModel

    private lateinit var emptyView: View
    private lateinit var rvValueClass: RecyclerView
    private lateinit var tvFilterBtn: TextView
    /**
     * 当前的过滤条件
     */
    var filterParams: FilterParams = FilterParams()
    /**
     * 下一次加载的页码
     */
    var mPageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the activity's scope, so the view model outlives this fragment's view. The
        // observer below receives every result posted to its classListLiveData.
        betRunIndexViewModel = ViewModelProvider(requireActivity()).get(BetRunIndexViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bet_joyvalue, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvFilterBtn = view.findViewById(R.id.tv_filter_bet)
        rvValueClass = view.findViewById(R.id.rv_bet_class_joyvalue)
        classListAdapter = BetRunClassListAdapter()
        rvValueClass.layoutManager = LinearLayoutManager(context)
        rvValueClass.adapter = classListAdapter

        classListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position)
            if (bean is BetClassListBean) {
                // Kind 1 opens the detail screen by URI with class_id in the query string, kind 2
                // goes through the generated builder, and any other kind is ignored.
                if (bean.classKind == 1) {
                    GRouter.getInstance().startActivity(
                        this@JoyValueBetFragment,
                        "priradex://bet_class_detail?class_id=" + bean.classId
                    )
                } else if (bean.classKind == 2) {
                    val activityBuilder = GActivityCenter.BetClassDetailV2Activity().class_id(bean.classId)
                    activityBuilder.start(this@JoyValueBetFragment)
                }
            }
        }

        classListAdapter.setOnLoadMoreListener(this)

        val inflater = LayoutInflater.from(context)

        // The RecyclerView is passed as parent with attachToRoot false, so layout params resolve
        // without adding the view.
        emptyView = inflater.inflate(R.layout.view_bet_no_data, rvValueClass, false)
        emptyView.findViewById<TextView>(R.id.tvTips).text = "没有找到符合条件的跑班~"
        classListAdapter.emptyView = emptyView

        // Sends only page and request type; the other filters take the view model's defaults. A
        // successful reply moves mPageNum from 1 to 2, so the first load-more asks for page 2.
        betRunIndexViewModel.loadBetClassList(
            page = 1,
            requestType = RequestType.REFRESH
        )

        observeData()

        // Requires the host to be BetRunIndexActivity; under any other host this cast throws.
        tvFilterBtn.setOnClickListener {
            (activity as BetRunIndexActivity).showFilterDialog(filterParams)
        }
    }

    private fun observeData() {
        betRunIndexViewModel.classListLiveData
            .observe(viewLifecycleOwner, Observer { result ->
                if (result is Result2.Success) {
                    if (result.requestType == RequestType.REFRESH) {
                        if (result.data.isNullOrEmpty()) {
                            // Clearing with null leaves the adapter empty, so the empty view set
                            // above is shown.
                            classListAdapter.setNewData(null)
                        } else {
                            classListAdapter.setNewData(result.data)
                        }
                    } else {
                        if (result.data.isNullOrEmpty()) {
                            // An empty page marks the end, and the adapter stops asking for more.
                            classListAdapter.loadMoreEnd()
                        } else {
                            // The !! cannot fail here because the branch already excluded null and
                            // empty.
                            classListAdapter.addData(result.data!!)
                            classListAdapter.loadMoreComplete()
                        }
                    }
                    // Runs after every success, refresh or load-more, even on an empty page.
                    // Example: a refresh makes it 2, then a filled page 2 makes it 3.
                    mPageNum += 1

                } else if (result is Result2.Error) {
                    // mPageNum is left unchanged, so the next load-more asks for the same page
                    // again.
                    showToast(result.error.message)
                }
            })
    }

    /**
     * 应用过滤条件并刷新数据
     */
    fun applyFilterParams(params: FilterParams) {
        filterParams = params
        // Resetting to 1 makes the reload start from the first page. The observer then advances
        // the counter when the reply arrives.
        mPageNum = 1
        betRunIndexViewModel.loadBetClassList(
            status = 1,
            page = mPageNum,
            startRunNumFrom = params.runNumFrom,
            startRunNumTo = params.runNumTo,
            runMeterFrom = params.runMeterFrom,
            runMeterTo = params.runMeterTo,
            everyRunPointsFrom = params.everyRunPointsFrom,
            everyRunPointsTo = params.everyRunPointsTo,
            startRunTimeFrom = params.startRunTimeFrom,
            startRunTimeTo = params.startRunTimeTo
        )
        // The button shows as selected when any of the four positions is non-zero, e.g.
        // runNumSelectedPosition 2 with the rest 0 gives true.
        tvFilterBtn.isSelected = !(params.startRunTimeSelectedPosition == 0
            && params.runNumSelectedPosition == 0
            && params.runMeterSelectedPosition == 0
            && params.pointsSelectedPosition == 0)
    }

    /**
     * Called by the adapter at the end of the list; it sends the same status and stored filters as
     * applyFilterParams with the current page number.
     */
    override fun onLoadMoreRequested() {
        betRunIndexViewModel.loadBetClassList(
            status = 1,
            page = mPageNum,
            startRunNumFrom = filterParams.runNumFrom,
            startRunNumTo = filterParams.runNumTo,
            runMeterFrom = filterParams.runMeterFrom,
            runMeterTo = filterParams.runMeterTo,
            everyRunPointsFrom = filterParams.everyRunPointsFrom,
            everyRunPointsTo = filterParams.everyRunPointsTo,
            startRunTimeFrom = filterParams.startRunTimeFrom,
            startRunTimeTo = filterParams.startRunTimeTo,
            requestType = RequestType.LOADMORE
        )
    }

    companion object {
        /**
         * @description Fragment 推荐的创建方式
         * @return new [JoyValueBetFragment]
         */
        @JvmStatic
        fun newInstance() = JoyValueBetFragment()
    }
}
