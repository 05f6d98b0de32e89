/*
 * Shows a full-screen dialog listing the scale members from PPScaleViewModel, where the user picks
 * the current member, edits one or adds one. userInfos is the one list the adapter shows: the
 * members observer refills it in place, and the click handlers index into it by position. Picking
 * a member, or the auto-selection of the first one, stores its id in ScaleDao and posts
 * MemberChangedEvent. An empty result opens the add screen and posts NoMemberEvent instead.
 */
package co.evterix.ppscale.activity.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evterix.ppscale.R
import co.evterix.ppscale.adapter.MainDataSwitchMemberAdapter
import co.evterix.ppscale.bean.PPScaleUserInfo
import co.evterix.ppscale.viewmodel.PPScaleViewModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.grouter.GActivityCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

import app.core.LoginUserHolder
import app.lib.ppscale.db.ScaleDao
import app.device.store.BirthdayFormatter
import app.net.result.Result2
import app.lib.ppscale.event.NoMemberEvent
import app.lib.ppscale.event.MemberChangedEvent

import org.greenrobot.eventbus.EventBus

class PPScaleMemberManageDialog : DialogFragment() {
    /**
     * Backing list given to the adapter; it is cleared and refilled rather than replaced, so
     * positions from click callbacks map straight onto it.
     */
    private var userInfos: ArrayList<PPScaleUserInfo> = ArrayList()
    private lateinit var adapter: MainDataSwitchMemberAdapter
    private lateinit var viewModel: PPScaleViewModel
    private lateinit var scaleDao: ScaleDao

    private fun initRecyclerView() {
        // 初始化适配器
        adapter = MainDataSwitchMemberAdapter(scaleDao)

        // 设置RecyclerView
        view?.findViewById<RecyclerView>(R.id.rv_switch_member)?.apply {
            layoutManager = LinearLayoutManager(this@PPScaleMemberManageDialog.context)

        }
        view?.findViewById<RecyclerView>(R.id.rv_switch_member)?.apply {
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@PPScaleMemberManageDialog.adapter
        }

        adapter.setNewData(userInfos)
    }

    private fun observeViewModel() {
        viewModel.members().observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result2.Success -> {
                    result.data?.let { data ->
                        userInfos.clear()
                        userInfos.addAll(data)
                        // When the DAO's count is 0 and members came back, the first member
                        // becomes current and listeners are told; for example, three members with
                        // count 0 selects index 0.
                        if (scaleDao.count() == 0 && data.isNotEmpty()) {
                            scaleDao.currentMemberId = userInfos[0].memberId
                            EventBus.getDefault().post(MemberChangedEvent())
                        }
                        adapter.notifyDataSetChanged()

                        // 空成员时自动跳转添加页
                        if (data.isEmpty()) {
                            // The add screen opens with memberId -1 and the logged-in user's nick,
                            // normalized birthday, gender and height as prefills; the dialog then
                            // posts NoMemberEvent and closes itself.
                            val defaultUser = LoginUserHolder.getInstance()
                            GActivityCenter.PPScaleAddMemberActivity()
                                .memberId(-1)
                                .nick(defaultUser.nick)
                                .birthday(BirthdayFormatter.normalizeBirthday(defaultUser.birthday))
                                .gender(defaultUser.gender)
                                .height(defaultUser.height)
                                .start(context)
                            EventBus.getDefault().post(NoMemberEvent())
                            dismiss()
                        }
                    }
                }

                is Result2.Error -> {
                    // Errors only show a toast; userInfos and the list keep their previous
                    // content.
                    Toast.makeText(context, result.error.message, Toast.LENGTH_SHORT).show()
                }

                else -> {}
            }
        })
    }

    private fun initClickListeners() {
        // 适配器点击事件
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_item_edit) {
                // Edit opens the add screen with this member's id and fields, plus the current
                // member count through memberSize.
                val user = userInfos[position]
                GActivityCenter.PPScaleAddMemberActivity()
                    .memberId(user.memberId)
                    .memberSize(userInfos.size)
                    .nick(user.nick)
                    .birthday(user.birthday.toString())
                    .gender(user.gender)
                    .height(user.height)
                    .start(context)
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            val user = userInfos[position]
            // The id is stored in the DAO before the view model switch and the event, so it is
            // already set when MemberChangedEvent is posted.
            scaleDao.currentMemberId = user.memberId
            viewModel.switchMember(user.memberId)
            EventBus.getDefault().post(MemberChangedEvent())
            dismiss()
        }

        // 关闭按钮
        requireView().findViewById<ImageView>(R.id.iv_ppscale_close).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 添加成员按钮
        requireView().findViewById<ConstraintLayout>(R.id.rl_add_number).setOnClickListener {
            // Caps members at five: with five or more listed a toast is shown, while with four or
            // fewer the add screen opens with no prefilled data.
            if (userInfos.size >= 5) {
                Toast.makeText(context, "已到达用户上限，可以选择删除某个成员", Toast.LENGTH_SHORT).show()
            } else {
                GActivityCenter.PPScaleAddMemberActivity().start(context)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window setup: translucent status bar on KitKat and later, a transparent background, and
        // -1 by -1 (MATCH_PARENT for width and height), so the dialog fills the screen.
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent) //透明背景色
            dialogWindow.setLayout(-1, -1) //设置宽高
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment; scaleDao is created here because
        // initRecyclerView and the observer both use it.
        viewModel = ViewModelProvider(this)[PPScaleViewModel::class.java]
        scaleDao = ScaleDao()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //设置Dialog样式
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.trainDialogWindowAnim)
            // requestFeature must run before the window's content is set, so it is done in
            // onCreateView.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.dialog_menber_manage, container, false)

        // Non-cancelable here, but onViewCreated switches it back to cancelable, so the final
        // state allows cancelling.
        setCancelable(false)
        return view
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Refresh runs on every resume, including on return from the add or edit screen this
        // dialog opened.
        viewModel.refresh()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setCancelable(true)
        // Order matters: initRecyclerView assigns the lateinit adapter that observeViewModel and
        // initClickListeners both use, so calling either of them first throws.
        initRecyclerView()
        observeViewModel()
        initClickListeners()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
