/*
 * Lets the user set one goal for a member, either weight or body fat, starting from values routed
 * in through GRouter. onCreate injects the routed fields and wires the view model before initView
 * draws the existing goal. Tapping a row opens its picker. If the other kind of goal is already
 * set, the user is first asked to replace it. A picked value goes to setGoal and shows in the
 * labels at once. The goal result then either posts a GoalUpdatedEvent and closes the screen or
 * shows the error message.
 */
package co.evterix.ppscale.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.net.result.Result2
import app.base.event.scale.GoalUpdatedEvent
import co.evterix.app.widget.MyMaterialDialog
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.base.widget.dialog.ChooseWeightDialog
import co.evterix.ppscale.R
import co.evterix.ppscale.activity.dialog.PPScaleChooseBfpDialog
import co.evterix.ppscale.viewmodel.PPScaleViewModel

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField

import org.greenrobot.eventbus.EventBus

/**
 * GRouter.inject fills the RouterField fields from the route. targetValue stays 22 when no value
 * is routed.
 */
@RouterActivity("ppscale_set_goal")
class PPScaleSetGoalActivity  : BaseViewModelActivity<PPScaleViewModel>() {
    /**
     * Both pickers are built on first show and reused afterwards, so a defaultValue passed on a
     * later show is not applied.
     */
    private var weightDialog: ChooseWeightDialog? = null
    private var bfpDialog: PPScaleChooseBfpDialog? = null

    var itemType = 1  // 类型 1:体重 2:体脂
    @RouterField("itemUnit")
    private var itemUnit : String? = null
    @RouterField("targetItemName")
    private var targetItemName : String? = null
    @RouterField("memberId")
    private var memberId : Int = 0
    @RouterField("targetValue")
    private var targetValue: Float = 22f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ppscale_set_goal)
        // Must run before initView, which reads targetItemName, targetValue and itemUnit to draw
        // the existing goal.
        GRouter.inject(this)
        setTitle("")
        // Assigned before observeViewModel, which dereferences viewModel to subscribe to
        // goalResult.
        viewModel = ViewModelProvider(this).get(PPScaleViewModel::class.java)
        observeViewModel()
        bindClickListeners()
        initView()
    }

    override fun getViewModelClass(): Class<PPScaleViewModel> = PPScaleViewModel::class.java

    private fun observeViewModel() {
        // Tied to this activity's lifecycle. Results other than Success or Error pass through
        // without action.
        viewModel.goalResult().observe(this, object : Observer<Result2<Nothing>> {
            override fun onChanged(result: Result2<Nothing>) {
                when (result) {
                    is Result2.Success<*> -> {
                        // Posted before finish, so the screen closes only after setGoal reports
                        // success.
                        EventBus.getDefault().post(GoalUpdatedEvent())
                        finish()
                    }
                    is Result2.Error -> {
                        showToast(result.exception.errorMessage)
                    }
                }
            }
        })
    }

    private fun bindClickListeners() {
        findViewById<ConstraintLayout>(R.id.ll_weight).setOnClickListener {
             // An existing body-fat goal must be confirmed away first. The weight picker then
             // opens at 50, because targetValue still holds a percentage.
             if ("体脂率" == targetItemName) {
                MyMaterialDialog.Builder(context)
                    .content("暂不支持同时设置多个目标，更换目标会自动清除当前目标，是否确定更换？")
                    .positiveText("确定更换")
                    .negativeText("我再想想")
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            dialog!!.dismiss()
                            showWeightDialog(50f)
                        }

                    })
                    .onNegative(CancelWeightCallback)
                    .show()
            } else {
                 // With no goal or an existing weight goal, targetValue seeds the picker. For
                 // example, a routed 60 opens the picker at 60 on first show.
                 showWeightDialog(targetValue)
            }
        }
        findViewById<ConstraintLayout>(R.id.ll_bfp).setOnClickListener {
             // Mirrors the weight row: an existing weight goal needs confirmation, and the
             // body-fat picker then starts at 22 instead of the weight value.
             if ("体重" == targetItemName) {
                MyMaterialDialog.Builder(context)
                    .content("暂不支持同时设置多个目标，更换目标会自动清除当前目标，是否确定更换？")
                    .positiveText("确定更换")
                    .negativeText("我再想想")
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            dialog!!.dismiss()
                            showBfpDialog(22f)
                        }

                    })
                    .onNegative(CancelBfpCallback)
                    .show()
            } else {
                 showBfpDialog(targetValue)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showBfpDialog(defaultValue: Float) {
        if (bfpDialog == null) {
            bfpDialog = PPScaleChooseBfpDialog(context, defaultValue)
        }
        // The listener is set again on every show. Each choice saves the value, then updates both
        // rows so that only the body-fat row shows a value.
        bfpDialog!!.setOnChooseListener { value ->
             targetValue = value!!
            itemType = 2

             // Sent before the labels change, so the new value shows even if the request fails; a
             // failure only produces a toast.
             viewModel.setGoal(targetValue.toString(), itemType, memberId)

             // The percent fallback applies while no unit is set or the goal was not body fat. An
             // existing body fat unit is kept as is.
             itemUnit = if (TextUtils.isEmpty(itemUnit) || "体脂率" != targetItemName) "%" else itemUnit
             // Recording the new kind makes the next tap on the weight row ask for confirmation.
             // Example: moving from a kg weight goal to 18.5 sets the unit to % and shows 18.5%.
             targetItemName = "体脂率"

            findViewById<TextView>(R.id.tv_bfp).apply {
                text = "体脂率：${targetValue}${itemUnit}"
            }
            findViewById<TextView>(R.id.tv_bfp_cur).apply {
                visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.tv_weight).apply {
                text = "体重"
            }
            findViewById<TextView>(R.id.tv_weight_cur).apply {
                visibility = View.GONE
            }

        }
        bfpDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    private fun showWeightDialog(defaultValue: Float) {
         if (weightDialog == null) {
            weightDialog = ChooseWeightDialog(context, defaultValue)
        }
        // Same flow as the body-fat listener, with itemType 1 and kg as the fallback unit.
        weightDialog!!.setOnChooseListener { value ->
             targetValue = value!!
            itemType = 1

             viewModel.setGoal(targetValue.toString(), itemType, memberId)

             // The kg fallback applies while no unit is set or the goal was not weight. An existing
             // weight unit is kept as is.
             itemUnit = if (TextUtils.isEmpty(itemUnit) || "体重" != targetItemName) "kg" else itemUnit
             // Example: switching from a % body-fat goal to weight 65 gives unit kg and a label
             // ending in 65.0kg, while the body-fat row falls back to its bare name.
             targetItemName = "体重"

            findViewById<TextView>(R.id.tv_weight).apply {
                text = "体重：${targetValue}${itemUnit}"
            }
            findViewById<TextView>(R.id.tv_weight_cur).apply {
                visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.tv_bfp).apply {
                text = "体脂率"
            }
            findViewById<TextView>(R.id.tv_bfp_cur).apply {
                visibility = View.GONE
            }

        }
        weightDialog?.show()

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Both rows start bare with their markers hidden. A routed goal is drawn only when its
        // name matches, its value is nonzero and a unit is present. For example, weight 60 in kg
        // shows 60.0kg, while a missing unit leaves both rows bare.
        findViewById<TextView>(R.id.tv_weight).apply {
            text = "体重"
        }

        findViewById<TextView>(R.id.tv_bfp).apply {
            text = "体脂率"
        }

        findViewById<TextView>(R.id.tv_bfp_cur).apply {
            visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_weight_cur).apply {
            visibility = View.GONE
        }

         if ("体重" == targetItemName && targetValue != 0f && !TextUtils.isEmpty(itemUnit)) {
            findViewById<TextView>(R.id.tv_weight).apply {
                text = "体重：${targetValue}${itemUnit}"
            }
            findViewById<TextView>(R.id.tv_weight_cur).apply {
                visibility = View.VISIBLE
            }
        } else if ("体脂率" == targetItemName && targetValue != 0f && !TextUtils.isEmpty(itemUnit)) {
             findViewById<TextView>(R.id.tv_bfp).apply {
                text = "体脂率：${targetValue}${itemUnit}"
            }
            findViewById<TextView>(R.id.tv_bfp_cur).apply {
                visibility = View.VISIBLE
            }
        }
    }
}
