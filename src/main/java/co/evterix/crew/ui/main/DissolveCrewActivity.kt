/*
 * Checks whether a crew can be dissolved and, once the user confirms, sends the dissolve request.
 * onCreate injects the router fields, sets up the list, observers and click handlers, then calls
 * initData. initData either shows the no-network error or asks the view model for the disband
 * status. A status result fills the list and enables the dissolve button only when no member is
 * unverified. A status error swaps in the error panel, whose retry button repeats the query, and a
 * successful dissolve posts CrewDissolveEvent and closes the screen.
 */
package co.evterix.crew.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.NetworkUtils
import app.net.result.Result2
import co.evterix.app.eventbus.CrewDissolveEvent
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.crew.R
import co.evterix.crew.adapter.DissolveCrewAdapter
import co.evterix.crew.viewmodel.CrewTransferViewModel
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import kotlinx.android.synthetic.main.activity_dissolve_crew.*
import org.greenrobot.eventbus.EventBus

/**
 * 解散跑团
 */
@RouterActivity("dissolve_crew")
class DissolveCrewActivity :  BaseViewModelActivity<CrewTransferViewModel>() {
    /**
     * Filled by GRouter.inject from the "crewId" extra, which is the key start writes. It stays 0
     * if the extra is absent, and it is the id sent in both the status query and the dissolve
     * request.
     */
    @RouterField("crewId")
    private var crewId: Int = 0

    @RouterField("nodeId")
    private var nodeId: Int = 0

    override fun getViewModelClass2(): Class<CrewTransferViewModel> = CrewTransferViewModel::class.java

    companion object {
        /**
         * Passed to showErrorView to choose the error image and text.
         */
        private const val STATUS_NOT_NETWORK = -1
        private const val STATUS_SERVER_DRIFTED = -2

        @JvmStatic
        fun start(context: Activity, crewId: Int, requestCode: Int) {
            val intent = Intent(context, DissolveCrewActivity::class.java)
            intent.putExtra("crewId", crewId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dissolve_crew)
        // Runs before initData so crewId is already injected when the status query reads it.
        GRouter.inject(this)
        setTitle("解散跑团")
        initRecyclerView()
        observeViewModel()
        setClickListeners()
        // Called last so both observers are registered before the first query result can arrive.
        initData()
    }

    private val mAdapter: DissolveCrewAdapter by lazy { DissolveCrewAdapter() }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
    }

    private fun observeViewModel() {
        //解散状态
        viewModel.crewDisbandStatusResult.observe(this, Observer {

            if (it is Result2.Success) {
                // If data is null, nothing on screen changes and the views stay as they were.
                it.data?.let { datas ->
                    if(datas.isEmpty()){
                        // An empty list clears the adapter but leaves the condition text in its
                        // previous visibility.
                        mAdapter.setNewData(null)
                    }else{
                        mAdapter.setNewData(datas)
                        tv_dissolve_crew_condition.visibility = View.VISIBLE
                    }

                    //判断有无未认证队员
                    val showDatas = mAdapter.data.filter { item ->
                        item.isVerified == 0
                    }
                    // Filters the adapter's current data rather than datas. For example, members
                    // with isVerified 1, 0, 1 leave one item, so the button is disabled; an empty
                    // list enables it.
                    btn_next.isEnabled = showDatas.isEmpty()
                    nested_scrollview.visibility = View.VISIBLE
                    ll_error.visibility = View.GONE
                    btn_next.visibility = View.VISIBLE
                    tv_dissolve_crew_tip.visibility = View.VISIBLE
                }

            } else if (it is Result2.Error) {
                showErrorView(STATUS_SERVER_DRIFTED)
            }
        })

        //解散申请结果
        viewModel.disbandApplyResult.observe(this, Observer {
            // Runs for both success and error, so the dialog from the confirm action is always
            // closed.
            dismissProgressDialog()
            if (it is Result2.Success) {
                // Posted before finish so other subscribers learn the crew is gone.
                EventBus.getDefault().post(CrewDissolveEvent())
                finish()
            } else if (it is Result2.Error) {
                showToast(it.exception.msg)
            }
        })
    }

    private fun setClickListeners() {

        //立即解散
        btn_next.setOnClickListener {
            MyMaterialDialog.Builder(context!!)
                    .title("解散跑团")
                    .content("跑团解散后不可恢复，是否确定解散？")
                    .negativeText("再想一想")
                    .positiveText("确定解散")
                    .onPositive { _, _ ->
                        showProgressDialog()
                        // The outcome arrives later through disbandApplyResult; the toast below
                        // shows at once, before any result.
                        viewModel.disbandApply(crewId)
                        showToast("确定解散")
                    }
                    .show()

        }

        //解散状态查询错误重试
        btn_retry.setOnClickListener {
            // Skips the network check in initData; the error panel is hidden only when a Success
            // with non-null data arrives.
            viewModel.disbandStatusQuery(crewId)
        }
    }

    //显示错误
    private fun showErrorView(status: Int) {
        nested_scrollview.visibility = View.GONE
        ll_error.visibility = View.VISIBLE
        btn_next.visibility = View.GONE
        tv_dissolve_crew_tip.visibility = View.GONE

        // No else branch, so any other status leaves the previous image and text in place.
        when (status) {
            STATUS_NOT_NETWORK -> {
                //无网络
                iv_error.setImageResource(R.drawable.icon_common_not_network)
                tv_error.text = """无法连接到网络，刷新一下试试吧~"""
            }
            STATUS_SERVER_DRIFTED -> {
                //服务器开小差了
                iv_error.setImageResource(R.drawable.icon_common_server_drifted)
                tv_error.text = """哦豁，服务器开小差了，刷新一下试试吧~"""
            }
        }
    }

    private fun initData() {
        //检查网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast("当前网络异常，请检查网络连接或刷新后重试")
            showErrorView(STATUS_NOT_NETWORK)
            return
        }
        viewModel.disbandStatusQuery(crewId)
    }
}
