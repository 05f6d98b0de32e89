/*
 * Shows a paged list of the user's browsing history, with a manage mode for selecting rows to
 * delete or add to comparison. onViewCreated wires the RecyclerView, click listeners and ViewModel
 * observers, then calls onRefresh to load page 1 unless the network is down. The lookHistoryResult
 * observer replaces or appends rows and advances pageNum, which the load-more listener reads. The
 * delete flow stores the selected ids in delIds before the request, so the delete observer can
 * remove exactly those rows once it succeeds. Selection and checkbox visibility live on each
 * MyContrastBean in the adapter data, and the host must be a ShoeContrastActivity because
 * getShoeActivity casts to it.
 */
package co.evterix.equipment.mvvm.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.result.Result2
import app.util2.NetworkUtils
import co.evterix.app.bean.RequestType
import co.evterix.app.ui.BaseFragment
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.base.utils.*
import co.evterix.base.widget.PriradexSwipeLayout
import co.evterix.equipment.R
import co.evterix.equipment.adapter.BrowsingHistoryAdapter
import co.evterix.equipment.bean.MyContrastBean
import co.evterix.equipment.mvvm.view.activity.ShoeContrastActivity
import co.evterix.equipment.mvvm.viewmodel.ContrastViewModel
import com.grouter.GActivityCenter

class BrowsingHistoryFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): BrowsingHistoryFragment{
            return BrowsingHistoryFragment()
        }
    }

    /**
     * Set in onAttach and read only through getShoeActivity.
     */
    private var mActivity: Activity? = null
    private lateinit var contrastViewModel: ContrastViewModel
    /**
     * Newly loaded rows copy this into showCheckBox. Item taps toggle selection when it is true
     * and open the detail page when it is false.
     */
    private var manageMode: Boolean = false //是否为管理模式
    /**
     * Next page to request. onRefresh resets it to 1, a non-empty refresh moves it to 2, and every
     * load-more success adds one. For example, refresh takes it 1→2, and load more then asks for
     * page 2 and moves it to 3.
     */
    private var pageNum = 1
    /**
     * Replaced on each confirmed delete and read by the delLookHistoryResult observer after the
     * server answers.
     */
    private var delIds: List<Int> = mutableListOf()
    private val mAdapter: BrowsingHistoryAdapter by lazy {
        BrowsingHistoryAdapter()
    }


    /**
     * Inflated with no parent, so the layout's root params are dropped (hence the suppressed
     * lint). Attached as the end-of-list footer when load more returns nothing.
     */
    @SuppressLint("InflateParams")
    private fun createFooterView(): View? {
        return layoutInflater.inflate(R.layout.browsing_history_adapter_footer, null)
    }

    /**
     * Throws ClassCastException if the fragment is attached to any other activity.
     */
    private fun getShoeActivity() = mActivity as ShoeContrastActivity


    private fun initRecyclerView() {
        // requireView throws before onCreateView has returned a view, so this only runs from
        // onViewCreated onward.
        val recyclerView = requireView()!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = mAdapter
    }


    private fun updateCheckBoxState() {
        val isCheckedSize = mAdapter.data.filter {
            it.isChecked
        }.size
        val checkBox = requireView()!!.findViewById<CheckBox>(R.id.checkbox)
        // Checked only when every row is selected and the list is not empty. 3 of 3 gives checked,
        // and an empty list gives unchecked even though 0 >= 0.
        checkBox.isChecked = (isCheckedSize >= mAdapter.data.size && mAdapter.data.size != 0)
    }

    // 点击事件
    private fun initClickListeners() {
        requireView()!!.findViewById<TextView>(R.id.tv_syc_check_tips).setOnClickListener {
            //点击全选
            val isCheckedSize = mAdapter.data.filter {
                it.isChecked
            }.size
            val isAllChecked = (isCheckedSize >= mAdapter.data.size && mAdapter.data.size != 0)
            // Toggles the whole list. With 2 of 5 selected it selects all 5, and with 5 of 5 it
            // clears all.
            setAllItemsChecked(!isAllChecked)
        }
        // 全选框
        requireView()!!.findViewById<CheckBox>(R.id.checkbox).setOnClickListener {
            //点击全选
            val isCheckedSize = mAdapter.data.filter {
                it.isChecked
            }.size
            val isAllChecked = (isCheckedSize >= mAdapter.data.size && mAdapter.data.size != 0)
            // The CheckBox has already flipped itself before this listener runs.
            // setAllItemsChecked then overwrites that state from the rows' own flags.
            setAllItemsChecked(!isAllChecked)
        }
        // 添加对比
        requireView()!!.findViewById<Button>(R.id.btn_contrast).setOnClickListener {
            val pidList = mAdapter.data.filter { it.isChecked }.map { it.pid }
            if (pidList.isNotEmpty()) {
                // Any selected row whose status is not 1 blocks the whole batch, and nothing is
                // sent.
                val checkList = mAdapter.data.filter { it.isChecked && it.status != 1 }
                val errList = checkList.map { it.pid }
                if (errList.isNotEmpty()) {
                    //  失效商品不能添加对比
                    showToast("有失效商品，无法加入对比")
                } else {
                    // The selected pids are joined into one string and sent in a single request.
                    val pids = joinIntegers(pidList)
                    showProgressDialog()
                    contrastViewModel.addShoesComparison(pids)
                }
            } else {
                showToast("请选择要加入对比的商品")
            }
        }
        // 删除
        requireView()!!.findViewById<Button>(R.id.btn_delete).setOnClickListener {
            //ids 要删除的ID集合
            val ids = mAdapter.data.filter { it.isChecked }.map { it.id }
            // Holds the joined id string sent to delLookHistory.
            val isEmpty = joinIntegers(ids)
            if (ids.isNotEmpty()) {
                // context!! throws if the fragment is already detached when the button is tapped.
                MyMaterialDialog.Builder(context!!)
                        .title("提示")
                        .content("是否确定删除？")
                        .negativeText("再想想")
                        .positiveText("删除")
                        .onPositive { dialog, which ->
                            showProgressDialog()
                            // Saved only on confirmation, so a cancelled dialog leaves the
                            // previous ids untouched.
                            delIds = ids
                            contrastViewModel.delLookHistory(isEmpty)
                        }
                        .show()
            } else {
                showToast("请选择要删除的商品")
            }
        }
        // 加载更多
        mAdapter.setOnLoadMoreListener {
            // Requests the page pageNum currently points at. The observer advances it on success.
            contrastViewModel.loadLookHistory(pageNum, RequestType.LOADMORE)
        }

        // 其他点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MyContrastBean
            // In manage mode, the checkbox and cl_left toggle the row; otherwise they open the
            // detail page. The arrow always opens the detail page, and tv_add_contrast adds just
            // this row without the status check the batch button performs.
            when (view.id) {
                R.id.checkbox -> {
                    if (manageMode) {
                        bean.isChecked = !bean.isChecked
                        mAdapter.notifyDataSetChanged()
                        // Keeps the select-all box in step after a single row changes.
                        updateCheckBoxState()
                    } else {
                        GActivityCenter.CommodityDetailActivity().pid(bean.pid).source("跑鞋对比-浏览历史页").start(mContext)
                    }
                }
                R.id.cl_left -> {
                    if (manageMode) {
                        bean.isChecked = !bean.isChecked
                        mAdapter.notifyDataSetChanged()
                        updateCheckBoxState()
                    } else {
                        GActivityCenter.CommodityDetailActivity().pid(bean.pid).source("跑鞋对比-浏览历史页").start(mContext)
                    }
                }
                R.id.iv_arrow_right -> {
                    GActivityCenter.CommodityDetailActivity().pid(bean.pid).source("跑鞋对比-浏览历史页").start(mContext)
                }
                R.id.tv_add_contrast -> {
                    showProgressDialog()
                    contrastViewModel.addShoesComparison(bean.pid.toString())
                }
            }
        }
    }

    /**
     * All three observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * re-registered with it.
     */
    private fun observeViewModel() {
        // 获取浏览历史 ，刷新，加载
        contrastViewModel.lookHistoryResult.observe(viewLifecycleOwner, Observer { result ->
            requireView()!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout)?.isRefreshing = false
            //稍后禁用下拉刷新
            val swipeLayout = requireView()!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout)
            // After any result, the spinner stops and pull-to-refresh is disabled 400 ms later.
            // Further refreshes then come from onRefresh, for example through the retry button.
            swipeLayout?.postDelayed({ swipeLayout.isEnabled = false }, 400)

            when (result) {
                is Result2.Success -> {
                    requireView()!!.findViewById<ConstraintLayout>(R.id.layout_error).visibility = View.GONE
                    requireView()!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout).visibility = View.VISIBLE
                    // A refresh replaces all rows, while load more appends to them.
                    if (result.requestType == RequestType.REFRESH) {
                        if (result.data.isNullOrEmpty()) {
                            //数据为空
                            showErrorState("你还没有装备的浏览历史哦~", "去所有商品看看吧")
                        } else {
                            for (i in result.data!!) {
                                i.showCheckBox = manageMode
                            }
                            pageNum++
                            mAdapter.setNewData(result.data)
                            // A page shorter than the ViewModel's limit means there is nothing
                            // more. With limit 10 and 7 rows, load more ends at once.
                            if (result.data!!.size < contrastViewModel.limit) {
                                mAdapter.loadMoreEnd(true)
                            }
                        }
                    } else {
                        // Incremented even when the page comes back empty.
                        pageNum++
                        if (result.data.isNullOrEmpty()) {
                            //数据为空
                            mAdapter.loadMoreEnd(true)
                            mAdapter.setFooterView(createFooterView())
                        } else {
                            for (i in result.data!!) {
                                i.showCheckBox = manageMode
                            }
                            mAdapter.addData(result.data!!)
                            mAdapter.loadMoreComplete()
                        }
                    }
                }
                is Result2.Error -> {
                    // A failed refresh swaps the list for the error view, while a failed load more
                    // keeps the rows and only marks that load as failed.
                    if (result.requestType == RequestType.REFRESH) {
                        showToast(result.error.message)
                        showErrorState(result.error.message, "")
                    } else {
                        mAdapter.loadMoreFail()
                    }
                }
            }
        })
        // 删除历史记录
        contrastViewModel.delLookHistoryResult.observe(viewLifecycleOwner, Observer { result ->
            dismissProgressDialog()
            when (result) {
                is Result2.Success -> {
                    //删除
                    delIds.forEach { itemId ->
                        val index = mAdapter.data.indexOfFirst { t ->
                            t.id == itemId
                        }
                        // Ids no longer in the list are skipped.
                        if (index < 0) return@forEach
                        // Adapter positions count header rows before data, so the header count is
                        // added. The index is looked up again for each id, so earlier removals
                        // cannot shift it.
                        mAdapter.notifyItemRemoved(mAdapter.headerLayoutCount + index)
                        mAdapter.data.removeAt(index)
                    }
                    // 如果是数据为空
                    if (mAdapter.data.isNullOrEmpty()) {
                        //数据为空
                        showErrorState("你还没有装备的浏览历史哦~", "去所有商品看看吧")
                        // isClick is false so that no empty-list toast appears. The activity is
                        // told separately so its own manage toggle resets.
                        setManageMode(false, false)
                        updateCheckBoxState()
                        // 返回是否当前是管理模式
                        getShoeActivity().setManageState(false)
                    }
                }
                is Result2.Error -> {
                    showToast(result.error.message)
                }
            }
        })

        contrastViewModel.addShoesComparisonResult.observe(viewLifecycleOwner, Observer { result ->
            dismissProgressDialog()
            when (result) {
                is Result2.Success -> {
                    showToast("加入成功")
                    // Clears every selection, including the select-all box, after a successful
                    // add.
                    setAllItemsChecked(false)
                    getShoeActivity().onAddContrastSuccess()
                }
                is Result2.Error -> {
                    showToast(result.error.message)
                }
            }
        })

    }


    // 全选
    private fun setAllItemsChecked(isCheck: Boolean) {
        // The header box is set directly so it agrees with the rows without calling
        // updateCheckBoxState.
        requireView()!!.findViewById<CheckBox>(R.id.checkbox).isChecked = isCheck
        for (i in mAdapter.data) {
            i.isChecked = isCheck
        }
        mAdapter.notifyDataSetChanged()
    }

    // 错误状态
    private fun showErrorState(error: String, errorTip: String) {
        // An empty errorTip gives the retry variant: smaller text, with a button that refreshes. A
        // non-empty tip gives the empty-history variant, whose button asks the activity to go to
        // all products.
        requireView()!!.findViewById<ConstraintLayout>(R.id.layout_error).visibility = View.VISIBLE
        requireView()!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout).visibility = View.GONE
        val tv_error = requireView()!!.findViewById<TextView>(R.id.tv_error)
        tv_error.text = error
        if (errorTip.isEmpty()) {
            tv_error.textSize = 14f
            requireView()!!.findViewById<TextView>(R.id.btn_retry).text = "刷新一下"
        } else {
            tv_error.textSize = 16f
            requireView()!!.findViewById<TextView>(R.id.tv_error_tip).text = errorTip
            requireView()!!.findViewById<TextView>(R.id.btn_retry).text = "去看看"
        }
        // The listener is replaced on every call and captures this call's errorTip, so the button
        // follows the most recent error shown.
        requireView()!!.findViewById<TextView>(R.id.btn_retry).setOnClickListener {
            if (errorTip.isEmpty()) {
                requireView()!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout)?.isRefreshing = true
                onRefresh()
            } else {
                getShoeActivity().goToAllProducts()
            }
        }
    }


    // 切换模式 编辑/管理    true: 编辑状态，显示checkBox
    fun setManageMode(isManage: Boolean, isClick: Boolean): Boolean {
        // The host calls this with isClick true when the user taps its toggle. It returns false,
        // leaving the mode unchanged, only when the list is empty and a context exists to show the
        // toast. Otherwise it applies the mode and returns true.
        if (isClick) {
            if (mAdapter.data.isEmpty()) {
                mContext?.let {
                    Toast.makeText(it, "暂无商品可管理", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        manageMode = isManage
        for (i in mAdapter.data) {
            i.showCheckBox = isManage
        }
        mAdapter.notifyDataSetChanged()
        // Safe calls are used because the host may call this when the fragment has no view.
        view?.findViewById<ConstraintLayout>(R.id.cl_bottom)?.visibility = if (isManage) View.VISIBLE else View.GONE
        view?.findViewById<Button>(R.id.btn_contrast)?.visibility = if (isManage) View.VISIBLE else View.GONE
        view?.findViewById<Button>(R.id.btn_delete)?.visibility = if (isManage) View.VISIBLE else View.GONE
        return true
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored so getShoeActivity can reach the host later.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("跑鞋对比-浏览历史页")
        // Scoped to this fragment, so the ViewModel and its LiveData live as long as the fragment
        // rather than the view.
        contrastViewModel = ViewModelProvider(this).get(ContrastViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_browsing_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initClickListeners()
        observeViewModel()

        // When offline, no request is made. The retry-style error view's button later calls
        // onRefresh.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("当前网络异常，请检查网络连接或刷新后重试")
            showErrorState("无法连接到网络，刷新一下试试吧~", "")
        } else {
            // Re-applies the current mode, which is false on a new fragment, so the bottom bar and
            // its buttons start hidden.
            setManageMode(manageMode, false)
            onRefresh()
        }
    }

    /**
     * Any previously loaded pages are dropped, because the refresh result replaces the adapter
     * data.
     */
    fun onRefresh() {
        pageNum = 1
        contrastViewModel.loadLookHistory(pageNum, RequestType.REFRESH)
    }

}
