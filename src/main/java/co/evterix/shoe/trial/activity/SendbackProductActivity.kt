/*
 * Shows the return step of a product trial, in one of two states. One state shows the tracking
 * number already sent back. The other shows a countdown to the return deadline and a button for
 * entering a tracking number. onCreate reads activityId and goodsId from the router, builds both
 * dialogs, wires the click handlers and attaches the observers, then asks the view model for the
 * return details. The returned record picks the state. A submitted number then moves the screen
 * into the tracking-number state, and the shared timer is cancelled both then and on destroy.
 */
package co.evterix.shoe.trial.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.net.result.Result2
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.shoe.R
import co.evterix.shoe.trial.dialog.TaskHintDialog
import co.evterix.shoe.trial.viewmodel.TaskDetailViewModel
import com.bumptech.glide.Glide
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.DecimalFormat

@RouterActivity("send_back_product")
class SendbackProductActivity : BaseViewModelActivity<TaskDetailViewModel>(), View.OnClickListener {

    /**
     * The one running countdown. It is set only when the deadline is still ahead, and cancelled on
     * submit success and in onDestroy.
     */
    private var timer: CountDownTimer? = null
    private var taskHintDialog: TaskHintDialog? = null
    private var editDialog: TaskHintDialog? = null

    @RouterField("activityId")
    var activityId: String = ""
    @RouterField("goodsId")
    var goodsId: String = ""
    /**
     * Holds the number the user confirmed, so the success observer can display it without reading
     * it from the response.
     */
    private var deliveryNum: String = ""

    override fun getViewModelClass(): Class<TaskDetailViewModel> {
        return TaskDetailViewModel::class.java
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun startCountdown(millisInFuture: Long) {
        // A deadline that is zero or already past skips the timer entirely: it shows the expired
        // text at once, greys out and disables the send-back area, and posts an empty string on
        // the trial_handle_end bus.
        if (millisInFuture > 0) {
            val format = DecimalFormat("00")
            // The tick interval is one minute, so the minute field can lag by up to a minute
            // between updates.
            timer = object : CountDownTimer(millisInFuture, 60 * 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Split the remaining seconds into days, hours and minutes
                    var remainingTime = millisUntilFinished / 1000
                    // Worked example: 93,780,000 ms left gives 93,780 s, so days = 1, hours = 26 -
                    // 24 = 2 and minutes = 1563 - 1440 - 120 = 3. This displays as 1 day, 02 h, 03
                    // min, because DecimalFormat("00") pads to two digits.
                    val days = remainingTime / (24 * 3600)
                    val hours = remainingTime / 3600 - (24 * days)
                    val minutes = remainingTime / 60 - (24 * days * 60) - (60 * hours)
                    findViewById<TextView>(R.id.tv_sendback_countdown).setText("还剩${days}天${format.format(hours)}时${format.format(minutes)}分")
                }

                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_sendback_countdown).setText("处理时间已过")
                }
            }
            timer?.start()
        } else {
            findViewById<TextView>(R.id.tv_sendback_countdown).setText("处理时间已过")
            findViewById<LinearLayout>(R.id.btn_ll_sendback).setEnabled(false)
            findViewById<LinearLayout>(R.id.btn_ll_sendback).background = resources.getDrawable(R.drawable.btn_gray_r_8)
            LiveEventBus.get("trial_handle_end", String::class.java).post("")
        }
    }

    private fun observeData() {
        viewModel.waitReturnGoodsResult.observe(this, Observer {
            if (it is Result2.Success) {
                it.data?.let { returnGood ->
                    if (returnGood.returnDeliveryNum.length > 0) {
                        findViewById<TextView>(R.id.tv_please_sendback).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_sendback_countdown).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_tracking_number).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btn_wait_affirm).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.btn_ll_sendback).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_sendback_desc).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_delivery_num).setText("快递单号：${returnGood.returnDeliveryNum}")

                    } else {
                        findViewById<TextView>(R.id.tv_please_sendback).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_sendback_countdown).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_tracking_number).visibility = View.GONE
                        findViewById<Button>(R.id.btn_wait_affirm).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.btn_ll_sendback).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_sendback_desc).visibility = View.GONE
                        // uhandleEndTime is multiplied by 1000, treating it as seconds. The
                        // difference from now in milliseconds can be negative, which takes the
                        // expired branch of startCountdown.
                        startCountdown(returnGood.uhandleEndTime * 1000 - System.currentTimeMillis())

                    }
                    Glide.with(this).load(returnGood.imgUrl).into(findViewById<ImageView>(R.id.iv_shoe_pic))
                    findViewById<TextView>(R.id.tv_shoe_name).setText(returnGood.goodsName)
                    findViewById<TextView>(R.id.tv_shoe_num).setText("x1")
                    // The recipient name, phone and address all come from the nested
                    // expActivityInfoDetailModel and are joined with line breaks into one text
                    // view.
                    findViewById<TextView>(R.id.tv_addressee).setText("收件人：${returnGood.expActivityInfoDetailModel.receiveName} \n手机号码:${returnGood.expActivityInfoDetailModel.receivePhone} \n收货地址：${returnGood.expActivityInfoDetailModel.receiveAddr}")
                    findViewById<TextView>(R.id.tv_sendback_hint).setText(returnGood.returnContent)
                }
            } else if (it is Result2.Error) {
                showToast(it.exception.errorMessage)
            }
        })
        // On success, the screen switches to the submitted state using the locally stored
        // deliveryNum, and the pending countdown is stopped.
        viewModel.submitDeliveryNumResult.observe(this, Observer {
            if (it is Result2.Success) {
                showToast("已提交")
                // The edit dialog closes only here, so a failed submit leaves it open for another
                // try.
                editDialog?.dismiss()
                findViewById<TextView>(R.id.tv_please_sendback).visibility = View.GONE
                findViewById<TextView>(R.id.tv_sendback_countdown).visibility = View.GONE
                timer?.cancel()
                findViewById<LinearLayout>(R.id.ll_tracking_number).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_delivery_num).setText("快递单号：$deliveryNum")
                findViewById<TextView>(R.id.tv_sendback_desc).visibility = View.VISIBLE
            } else if (it is Result2.Error) {
                showToast(it.exception.errorMessage)
            }
        })
    }

    private fun showEditDialog() {
        editDialog?.show()
        // An empty entry only shows a prompt toast. A non-empty one is stored first and then
        // submitted for the current activityId and goodsId.
        editDialog?.setOnClickListener(object : TaskHintDialog.OnHintConfirmListener {
            override fun onCancel() {
            }

            override fun onConfirm(text: String) {
                if (text.length > 0) {
                    deliveryNum = text
                    viewModel.submitDeliveryNum(activityId, goodsId, text)
                } else {
                    showToast("请填写快递单号")
                }
            }

        })
    }

    private fun showTaskHintDialog() {
        taskHintDialog?.show()
        // This dialog only informs the user. Cancel dismisses it and confirm does nothing.
        taskHintDialog?.setOnClickListener(object : TaskHintDialog.OnHintConfirmListener {
            override fun onCancel() {
                taskHintDialog?.dismiss()
            }

            override fun onConfirm(text: String) {
            }

        })
    }

    override fun onClick(v: View?) {
        // The edit icon and the send-back area open the same tracking-number dialog.
        when (v?.id) {
            R.id.iv_edit_tracking_number -> {
                showEditDialog()
            }

            R.id.btn_ll_sendback -> {
                showEditDialog()
            }

            R.id.btn_wait_affirm -> {
                showTaskHintDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before activityId and goodsId are used, since they keep their empty defaults
        // until injected.
        GRouter.inject(this)
        setContentView(R.layout.activity_sendback_shoe)
        setTitle("退回产品")

        // The elvis keeps an existing instance, so the dialogs are created once per activity
        // object.
        editDialog = editDialog ?: TaskHintDialog(this, 3, "快递单号", "")
        taskHintDialog = taskHintDialog ?: TaskHintDialog(this, 4, "", "我们确认收货后，表示您已完成产品体验，信用授权/押金将在5个工作日内为您处理。")


        findViewById<ImageView>(R.id.iv_edit_tracking_number).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_ll_sendback).setOnClickListener(this)
        findViewById<Button>(R.id.btn_wait_affirm).setOnClickListener(this)

        // The observers are attached before the request is sent, so the page is filled in when the
        // result arrives.
        observeData()
        viewModel.waitReturnGoods(activityId, goodsId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from updating the views of the destroyed activity.
        timer?.cancel()
    }
}
