/*
 * Shows the user's saved shoe comparisons as a paged, checkable list backed by ContrastViewModel,
 * and works in two modes that share one action button. In compare mode, the user checks exactly
 * two valid items to open a side-by-side detail screen. In manage mode, the checked items are
 * deleted. The ViewModel is created in onCreate and is already available when onViewCreated wires
 * the list, listeners and observers and starts the first load. The list and delete results arrive
 * through two observers that update pageNum, the adapter's checked flags and delIds. An EventBus
 * event of type 1 reloads from page one.
 */
package co.evterix.equipment.mvvm.view.fragment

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
import co.evterix.app.bean.RequestType
import co.evterix.app.ui.BaseFragment
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.base.utils.*
import co.evterix.base.widget.PriradexSwipeLayout
import co.evterix.equipment.R
import co.evterix.equipment.adapter.MyContrastAdapter
import co.evterix.equipment.bean.MyContrastBean
import co.evterix.equipment.mvvm.view.activity.ShoeContrastActivity
import co.evterix.equipment.mvvm.viewmodel.ContrastViewModel
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.grouter.GActivityCenter
import lib.common.data.api.model.ApiResult
import lib.common.equipment.event.ShoeCompareEvent
import app.util2.NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p/>
 * 我的对比
 */
class MyContrastFragment : BaseFragment() {

    /**
     * newInstance takes no arguments, so the fragment reads no arguments bundle.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(): MyContrastFragment {
            return MyContrastFragment()
        }
    }

    /**
     * Assigned in onCreate, which runs before onViewCreated calls observeViewModel and onRefresh.
     * Any earlier access would throw.
     */
    private lateinit var contrastViewModel: ContrastViewModel

    /**
     * Set in onAttach and cast to ShoeContrastActivity by getShoeActivity.
     */
    private var mActivity: Activity? = null
    /**
     * When true, items show checkboxes and the action button deletes instead of comparing.
     */
    private var manageMode: Boolean = false
    /**
     * The page to request next. onRefresh resets it to 1. A non-empty refresh then moves it to 2,
     * so the first load-more asks for page 2.
     */
    private var pageNum: Int = 1
    private val mAdapter by lazy {
        MyContrastAdapter()
    }

    private fun getAdapter() = mAdapter

    /**
     * Ids sent in the last delete request. The delete observer removes exactly these from the list
     * once the server succeeds.
     */
    private var delIds: List<Int> = listOf()

    /**
     * A hard cast. Any other host activity throws ClassCastException here.
     */
    private fun getShoeActivity() = mActivity as ShoeContrastActivity

    /**
     * EventBus registration here is paired with unregistering in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initRecyclerView()
        bindListeners()
        observeViewModel()
        updateContrastButton()

        // Without a network, the error view gets an empty tip, so its button refreshes. The method
        // returns before any request is made.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("当前网络异常，请检查网络连接或刷新后重试")
            showErrorView("无法连接到网络，刷新一下试试吧~", "")
            return
        }
        onRefresh()
    }

    /**
     * The current button label decides the rule. With the compare label, the button is enabled
     * only when two or more items are checked, whatever their status. With any other label, such
     * as the delete label, it is always enabled.
     */
    private fun updateContrastButton() {
        if (view!!.findViewById<Button>(R.id.btn_contrast).getText() == "开始对比") {
            val selectedItems = getAdapter().data.map { it as MyContrastBean }.filter { it.isChecked() }
            view!!.findViewById<Button>(R.id.btn_contrast).setEnabled(selectedItems.size >= 2)
        } else {
            view!!.findViewById<Button>(R.id.btn_contrast).setEnabled(true)
        }
    }

    private fun initRecyclerView() {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = getAdapter()
    }

    /**
     * Ticks the header checkbox only when every item is checked and the list is not empty. For
     * example, 3 of 3 checked ticks it, 2 of 3 clears it, and 0 of 0 clears it.
     */
    private fun updateCheckAll() {
        val checkedItems = getAdapter().data.map { it as MyContrastBean }.filter { it.isChecked() }
        checkedItems.map { it.getPid() }.let {
            view!!.findViewById<CheckBox>(R.id.checkbox).isChecked = it.size >= getAdapter().data.size && getAdapter().data.size != 0
        }
    }

    private fun bindListeners() {
        view!!.findViewById<Button>(R.id.btn_add_shoe).setOnClickListener {
            AnalyticsManager.appClick("跑鞋对比-添加跑鞋")
            getShoeActivity().switchToAllProducts()
        }

        // The tips text and the header checkbox use the same toggle. If all items are checked, it
        // unchecks all of them; otherwise it checks all of them.
        view!!.findViewById<TextView>(R.id.tv_syc_check_tips).setOnClickListener {
            getAdapter().data.map { it as MyContrastBean }.filter { it.isChecked() }.map { it.getPid() }.let {
                setAllChecked(!(it.size >= getAdapter().data.size && getAdapter().data.size != 0))
            }
        }

        view!!.findViewById<CheckBox>(R.id.checkbox).setOnClickListener {
            getAdapter().data.map { it as MyContrastBean }.filter { it.isChecked() }.map { it.getPid() }.let {
                setAllChecked(!(it.size >= getAdapter().data.size && getAdapter().data.size != 0))
            }
        }

        view!!.findViewById<Button>(R.id.btn_contrast).setOnClickListener {
            // Compare mode counts only checked items whose status is 1. More than two shows a
            // warning. Exactly two opens the detail screen, with the first as pid and the second
            // as comparePid. Fewer than two does nothing.
            if (!manageMode) {
                val selectedItems = getAdapter().data.map { it as MyContrastBean }.filter { it.isChecked() && it.getStatus() == 1 }.map { it.getPid() }
                if (selectedItems.size > 2) {
                    showToast("只能选择2双跑鞋对比")
                } else if (selectedItems.size == 2) {
                    AnalyticsManager.appClick("跑鞋对比-开始对比")
                    GActivityCenter.ShoeContrastDetailActivity().pid(selectedItems[0]).comparePid(selectedItems[1]).start(this@MyContrastFragment)
                }
            } else {
                // Manage mode deletes by item id, not pid. delIds is stored only after the user
                // confirms, just before the request is sent.
                val selectedIds = getAdapter().data.map { it as MyContrastBean }.filter { it.isChecked() }.map { it.getId() }
                val ids = joinIntegers(selectedIds)
                if (selectedIds.isNotEmpty()) {
                    MyMaterialDialog.Builder(mContext).title("提示").content("是否确定删除？").negativeText("再想想").positiveText("删除").onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, action: DialogAction?) {
                            showProgressDialog()
                            delIds = selectedIds
                            contrastViewModel.delShoesComparison(ids)
                        }
                    }).show()
                } else {
                    showToast("请选择要删除的商品")
                }
            }
        }

        // Requests the page in pageNum. The list observer advances pageNum after each successful
        // load-more.
        getAdapter().setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                contrastViewModel.loadShoesComparisonList(pageNum, RequestType.LOADMORE)
            }
        })

        getAdapter().setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val item = adapter.getItem(position) as MyContrastBean
                when (view.id) {
                    // In compare mode, an item whose status is not 1 cannot be toggled. In manage
                    // mode, any item can. After a toggle, the header checkbox and the button state
                    // are recomputed.
                    R.id.checkbox, R.id.cl_left -> {
                        if ((this@MyContrastFragment.view!!.findViewById<Button>(R.id.btn_contrast).getText() == "开始对比" && item.getStatus() != 1)) {
                            showToast("商品已失效，无法进行对比")
                        } else {
                            item.setChecked(!item.isChecked())
                            getAdapter().notifyDataSetChanged()
                            updateCheckAll()
                            updateContrastButton()
                        }
                    }
                    // The arrow opens the product page for this item and passes the page name as
                    // the source.
                    R.id.iv_arrow_right -> {
                        GActivityCenter.CommodityDetailActivity().pid(item.getPid()).source("跑鞋对比-我的对比页").start(mContext)
                    }
                }
            }
        })
    }

    private fun observeViewModel() {
        // Every result stops the refresh spinner, then disables swipe-to-refresh after 400 ms, so
        // a fresh load after that comes from onRefresh.
        contrastViewModel.getShoesComparisonListResult().observe(viewLifecycleOwner, Observer {
            view!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout).isRefreshing = false
            val swipeLayout = view!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout)
            swipeLayout.postDelayed({
                swipeLayout.isEnabled = false
            }, 400)

            when (it) {
                is ApiResult.Success -> {
                    view!!.findViewById<ConstraintLayout>(R.id.layout_error).visibility = View.GONE
                    view!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout).visibility = View.VISIBLE
                    if (it.requestType == RequestType.REFRESH) {
                        val data = it.data
                        // An empty refresh still replaces the adapter data, which clears the old
                        // rows. It then shows the empty view with a tip, so the button leads to
                        // all products.
                        if (data.isNullOrEmpty()) {
                            getAdapter().setNewData(data)
                            showErrorView("你还没有添加对比装备哦~", "去所有商品看看吧")
                            view!!.findViewById<Button>(R.id.btn_add_shoe).visibility = View.VISIBLE
                        } else {
                            data.forEach {//新列表数据沿用旧的选中状态与管理模式
                                // New items copy the header checkbox state, so a "check all" made
                                // before a refresh still applies to the reloaded list.
                                it.setChecked(view!!.findViewById<CheckBox>(R.id.checkbox).isChecked)
                                it.setShowCheckBox(manageMode)
                            }//记住加载的当前页码
                            pageNum++
                            getAdapter().setNewData(data)
                            updateContrastButton()
                            // A page shorter than the ViewModel's limit means there are no more
                            // pages. For example, with a limit of 10, a first page of 7 ends
                            // load-more at once.
                            if (data.size < contrastViewModel.getLimit()) {
                                getAdapter().loadMoreEnd(true)
                            }
                        }
                    } else {
                        // pageNum advances on every successful load-more, even an empty one.
                        pageNum++
                        val data = it.data
                        if (data.isNullOrEmpty()) {
                            getAdapter().loadMoreEnd(true)
                        } else {
                            data.forEach {//新列表数据沿用旧的选中状态与管理模式
                                it.setChecked(view!!.findViewById<CheckBox>(R.id.checkbox).isChecked)
                                it.setShowCheckBox(manageMode)
                            }
                            getAdapter().addData(data)
                            getAdapter().loadMoreComplete()
                        }
                    }
                }
                is ApiResult.Error -> {
                    // A failed refresh replaces the list with the error view and a refresh button.
                    // A failed load-more only marks the footer as failed.
                    if (it.requestType == RequestType.REFRESH) {
                        showToast(it.error.message)
                        showErrorView(it.error.message, "")
                    } else getAdapter().loadMoreFail()
                }
            }
        })

        contrastViewModel.getDelShoesComparisonResult().observe(viewLifecycleOwner, Observer {
            // The progress dialog opened on delete confirmation is closed first, whatever the
            // outcome.
            dismissProgressDialog()
            when (it) {
                is ApiResult.Success -> {
                    // Each id is looked up again because earlier removals shift positions. Ids no
                    // longer in the list are skipped. The notify position adds the header count,
                    // because adapter positions include header rows and the data list does not.
                    delIds.forEach { id ->
                        val index = getAdapter().data.indexOfFirst { bean ->
                            bean as MyContrastBean
                            bean.getId() == id
                        }
                        if (index < 0) return@forEach
                        getAdapter().notifyItemRemoved(getAdapter().headerLayoutCount + index)
                        getAdapter().data.removeAt(index)
                    }
                    getAdapter().data.let {
                        // Once the last item is deleted, the fragment leaves manage mode without
                        // the click check. updateCheckAll then clears the header checkbox, because
                        // the list is empty, and the activity is told that managing is off.
                        if (it.isNullOrEmpty()) {
                            showErrorView("你还没有添加对比装备哦~", "去所有商品看看吧")
                            applyManageMode(false, false)
                            updateCheckAll()
                            getShoeActivity().updateManageState(false)
                        }
                    }
                }
                is ApiResult.Error -> {
                    showToast(it.error.message)
                }
            }
        })
    }

    /**
     * Checks or unchecks every item, including items whose status is not 1, then recomputes the
     * button.
     */
    private fun setAllChecked(isChecked: Boolean) {
        view!!.findViewById<CheckBox>(R.id.checkbox).setChecked(isChecked)
        getAdapter().data.forEach {
            it as MyContrastBean
            it.setChecked(isChecked)
        }
        getAdapter().notifyDataSetChanged()
        updateContrastButton()
    }

    private fun showErrorView(error: String, errorTip: String) {
        view!!.findViewById<ConstraintLayout>(R.id.layout_error).visibility = View.VISIBLE
        view!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.tv_error).text = error
        // An empty tip means an error: the message is smaller and the button refreshes. A
        // non-empty tip means an empty list: the message is larger and the button switches to all
        // products.
        if (errorTip.isEmpty()) {
            view!!.findViewById<TextView>(R.id.tv_error).textSize = 14f
            view!!.findViewById<TextView>(R.id.btn_retry).text = "刷新一下"
        } else {
            view!!.findViewById<TextView>(R.id.tv_error).textSize = 16f
            view!!.findViewById<TextView>(R.id.tv_error_tip).text = errorTip
            view!!.findViewById<TextView>(R.id.btn_retry).text = "去看看"
        }
        view!!.findViewById<TextView>(R.id.btn_retry).setOnClickListener {
            if (errorTip.isEmpty()) {
                // Shows the spinner by hand, because the retry button bypasses the swipe gesture.
                view!!.findViewById<PriradexSwipeLayout>(R.id.swipeLayout).isRefreshing = true
                onRefresh()
            } else {
                getShoeActivity().switchToAllProducts()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageName("跑鞋对比-我的对比页")
        // Scoped to this fragment, so the ViewModel and its results live as long as the fragment,
        // not the view.
        contrastViewModel = ViewModelProvider(this).get(ContrastViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_contrast, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoesComparisonEvent(event: ShoeCompareEvent) {
        // Only event type 1 is handled. Any other type is ignored.
        when (event.type) {
            1 -> {
                onRefresh()
            }
        }
    }

    /**
     * Also called from the retry button and the EventBus handler. It always restarts at page 1.
     */
    fun onRefresh() {
        pageNum = 1
        contrastViewModel.loadShoesComparisonList(pageNum, RequestType.REFRESH)
    }

    fun applyManageMode(isManage: Boolean, isClick: Boolean): Boolean {
        // A manage request from a click is refused on an empty list. It returns false without
        // changing any state, and the caller can use that value. Calls with isClick set to false
        // always apply the mode.
        if (isClick && getAdapter().data.size == 0) {
            Toast.makeText(mContext, "暂无商品可管理", Toast.LENGTH_SHORT).show()
            return false
        }
        manageMode = isManage
        getAdapter().data.forEach {
            (it as MyContrastBean).setShowCheckBox(isManage)
        }
        getAdapter().notifyDataSetChanged()
        // The label set here is the one updateContrastButton reads to choose its enabling rule.
        // Entering manage mode with items hides the add button.
        if (isManage && getAdapter().data.size > 0) {
            view!!.findViewById<Button>(R.id.btn_add_shoe).setVisibility(View.GONE)
            view!!.findViewById<Button>(R.id.btn_contrast).setText("删除")
        } else {
            view!!.findViewById<Button>(R.id.btn_add_shoe).setVisibility(View.VISIBLE)
            view!!.findViewById<Button>(R.id.btn_contrast).setText("开始对比")
        }
        updateContrastButton()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the host, which getShoeActivity later casts.
        mActivity = context as Activity
    }
}
