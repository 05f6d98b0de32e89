/*
 * Shows the checkout for a discounted trial product and drives payment, on top of a base pay
 * activity that provides the view model, the balance presenter, the pay-type state and the
 * requestPay/startPay calls. GRouter fills the router fields first in onCreate, then the price
 * views are filled from goodsAmount and activityDiscount. The pay button calls requestPay. The
 * reply arrives on payLiveData and may hand off to startPay, and the final state is polled through
 * payStatusLiveData. A per-minute countdown to the deadline runs between onResume and onPause and
 * disables the button once the deadline has passed. The loaded balance decides whether balance
 * payment stays selected or falls back to WeChat.
 */
package co.evterix.shoe.trial.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import co.evterix.app.bean.PublicUserBalanceAmount
import co.evterix.shoe.R
import co.evterix.shoe.trial.dialog.TrialPaySuccessDialog
import app.progress.DialogMessenger
import app.module.base.util.MoneyUtils
import app.util2.NetworkUtils
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import app.util2.UrlParamsBuilder
import app.net.result.Result2
import com.bumptech.glide.Glide
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.DecimalFormat

/**
 * 交易流程页
 */
@RouterActivity("buyproduct")
class TrialBuyShoeActivity : BasePayActivity() {
    /**
     * These are the values paysType can take. Only PAYS_TYPE_TURN changes behaviour here. Any
     * other value, including PAYS_TYPE_DIRECT, takes the ordinary payment path.
     */
    companion object Constants {
        // 直接支付
        const val PAYS_TYPE_DIRECT = 2
        // 转入现金
        const val PAYS_TYPE_TURN = 3
    }

    // -------------------------------- Activity 入参 ---------------------------------- //
    @RouterField("activityId")
    var activityId: Int = 0

    @RouterField("activityName")
    var activityName: String? = null

    @RouterField("activityImg")
    var activityImg: String? = null

    @RouterField("activityDiscount")
    var activityDiscount: Int = 0

    /**
     * This is the processing deadline in seconds, because onResume multiplies it by 1000 before
     * comparing it with System.currentTimeMillis(). A value of 0 means the deadline is already
     * past.
     */
    @RouterField("activityTime")
    var activityTime: Int = 0

    /**
     * This is only shown as the quantity, for example "X2". It is not used in any price
     * calculation.
     */
    @RouterField("activitySum")
    var activitySum: Int = 0

    // 分
    @RouterField("goodsAmount")
    var goodsAmount: Int = 0

    @RouterField("goodsId")
    var goodsId: Int = 0

    /**
     * This chooses the layout branch in onCreate, the balance-click rule in onClick and the amount
     * passed to requestPay.
     */
    @RouterField("paysType")
    var paysType: Int = PAYS_TYPE_DIRECT


    /**
     * This is shown as-is in tv_buy_tip. When it is null the text view shows nothing.
     */
    @RouterField("payContent")
    var payContent: String? = null

    // -------------------------------- Activity 入参 ---------------------------------- //


    private var timer: CountDownTimer? = null

    /**
     * The argument is the remaining milliseconds. A positive value starts a ticker; zero or a
     * negative value switches the screen straight to the expired state.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun startCountdown(time: Long) {
        if (time > 0) {
            // 交易界面显示已经开始倒计时
            val decimalFormat = DecimalFormat("00")
            // Ticks come once per minute, which is enough because only days, hours and minutes are
            // shown. CountDownTimer fires the first tick right after start(), so the label fills
            // in at once.
            timer = object : CountDownTimer(time, 1000 * 60) {
                override fun onTick(millisUntilFinished: Long) {
                    // Worked example: 90,061,000 ms remaining gives 90061 s. That splits into day
                    // 1, hour 25−24=1 and minute 1501−1440−60=1, shown as "还剩1天01时01分".
                    val second = millisUntilFinished / 1000
                    val day = second / 60 / 60 / 24
                    val hour = second / 3600 - day * 24
                    val minute = second / 60 - day * 24 * 60 - hour * 60
                    findViewById<TextView>(R.id.tv_buy_shoe_subtitle).text = "还剩${day}天${decimalFormat.format(hour)}时${decimalFormat.format(minute)}分"
                }

                // This replaces the countdown label but does not disable the pay button. Only the
                // non-positive branch does that.
                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_buy_shoe_subtitle).text = "处理时间已过"
                }
            }.start()
        } else {
            // 处理时间已过，交易按钮设置灰色
            findViewById<TextView>(R.id.tv_buy_shoe_subtitle).text = "处理时间已过"
            findViewById<Button>(R.id.btn_pay).isEnabled = false
            findViewById<Button>(R.id.btn_pay).background = this.resources.getDrawable(R.drawable.btn_gray_r_8)
            // It broadcasts that the handling window has ended, with an empty payload, so other
            // screens listening on this key can react.
            LiveEventBus.get("trial_handle_end", String::class.java).post("")
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before any use of the router fields below; otherwise every field
        // keeps its default (0, null, PAYS_TYPE_DIRECT).
        GRouter.inject(this)
        setContentView(R.layout.activity_trial_buy_shoe)
        this.title = "购买产品"
        setDialogMessenger(DialogMessenger(this))

        // ---------------- 信息显示 ---------------- //
        Glide.with(this)
                .load(activityImg)
                .centerCrop()
                .placeholder(R.drawable.loading_fail)
                .into(findViewById<ImageView>(R.id.img_buy_shoe))

        findViewById<TextView>(R.id.tv_buy_tip).text = payContent
        findViewById<TextView>(R.id.tv_shoe_info_name).text = activityName
        findViewById<TextView>(R.id.tv_shoe_number).text = "X$activitySum"
        // goodsAmount is in fen, so dividing by 100 gives yuan. For example, 12345 is shown as
        // ￥123.45.
        findViewById<TextView>(R.id.tv_shoe_subprice).text = "￥" + String.format("%.2f", goodsAmount / 100.toDouble())
        findViewById<TextView>(R.id.tv_shoe_price_subper).text = "$activityDiscount%"
        // The discount is a percentage of the fen amount, so the code divides by 10000. The
        // multiplication is done in Int before the division. With 12345 and 20, this shows
        // -¥24.69.
        findViewById<TextView>(R.id.tv_shoe_price_subdiscount).text = "-¥" + String.format("%.2f", goodsAmount * activityDiscount / 10000.toDouble())
        // The total is the yuan price minus the discount, so with the same example the amount due
        // is 98.76.
        findViewById<TextView>(R.id.tv_shoe_sum).text = ResourceUtils.getString(R.string.tv_shoe_sum_descrption, String.format("%.2f", goodsAmount / 100.toDouble() - goodsAmount * activityDiscount / 10000.toDouble()))
        findViewById<TextView>(R.id.tv_turn_cash).visibility = View.GONE
        // ---------------- 信息显示 ---------------- //

        val bp: View
        // In the transfer mode the third-party payment rows are hidden and the balance line shows
        // the full goods amount. The button is labelled with the discount amount rather than the
        // amount due.
        if (paysType == PAYS_TYPE_TURN) {
            // ---------------- 试驾转余额支付 ---------------- //
            bp = findViewById(R.id.fl_turn_main)
            bp.visibility = View.VISIBLE

            findViewById<LinearLayout>(R.id.ll_alipay_pay).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_wechat_pay).visibility = View.GONE
            findViewById<TextView>(R.id.tv_turn_cash).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_balance_money).text = ResourceUtils.getString(R.string.tv_balance_money_descrption, String.format("%.2f", goodsAmount / 100.toDouble()))
            findViewById<TextView>(R.id.tv_turn_cash).text = ResourceUtils.getString(R.string.tv_turn_cash_descrption, String.format("%.2f", goodsAmount / 100.toDouble() - goodsAmount * activityDiscount / 10000.toDouble()))
            findViewById<Button>(R.id.btn_pay).text = ResourceUtils.getString(R.string.btn_pay_turn, String.format("%.2f", goodsAmount * activityDiscount / 10000.toDouble()))
            // ---------------- 试驾转余额支付 ---------------- //
        } else {
            // ---------------- 普通纯支付 ---------------- //
            balancePresenter.loadBalance(this, DialogMessenger(this))
            bp = findViewById(R.id.fl_turn_main)
            bp.visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_turn_cash).visibility = View.GONE
            findViewById<Button>(R.id.btn_pay).text = ResourceUtils.getString(R.string.btn_pay_sure, String.format("%.2f", goodsAmount / 100.toDouble() - goodsAmount * activityDiscount / 10000.toDouble()))
            val p = findViewById<Button>(R.id.btn_pay).layoutParams as FrameLayout.LayoutParams
            p.bottomMargin = ScreenUtils.dpToPx(8f)
            // ---------------- 普通纯支付 ---------------- //
        }


        // This handles the reply to requestPay. A Success with no data counts as already settled
        // and goes straight to the success page. A Success with data is passed to startPay
        // together with this screen's activityId and goodsId.
        viewModel.payLiveData.observe(this, Observer {
            if (it is Result2.Success) {
                if (it.data == null) {
                    findViewById<LinearLayout>(R.id.ll_alipay_pay).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_wechat_pay).visibility = View.GONE
                    val param = UrlParamsBuilder()
                            .put("activityId", activityId)
                            .put("goodsId", goodsId)
                            .put("status", 3)
                            .build()

                    // The success route carries activityId, goodsId and status 3 as query
                    // parameters built by UrlParamsBuilder.
                    val result: String = "priradex://nxo_success_activity?" + param
                    GRouter.getInstance().startActivity(context, result)
                    // RESULT_OK lets the caller know the purchase completed before this screen
                    // finishes.
                    setResult(Activity.RESULT_OK)
                    finish()
                    return@Observer
                }

                it.data?.run {
                    startPay(this, this@TrialBuyShoeActivity.activityId, this@TrialBuyShoeActivity.goodsId)
                }
            } else if (it is Result2.Error) {
                TrialPaySuccessDialog(this, R.drawable.loading_fail).show()
            }
        })

        // This reacts to status queries. Every final outcome (success, unpaid, failed, missing
        // status or an error) cancels payStatusTimer. A "paying" status queries again with the
        // same order id, so polling goes on until a final status arrives.
        viewModel.payStatusLiveData.observe(this, Observer {
            if (it is Result2.Success) {
                val status = it.data
                if (status != null) {
                    when (status.getPayStatus()) {
                        PAY_STATUS_SUCCESS -> {
                            payStatusTimer.cancel()
                            val param = UrlParamsBuilder()
                                    .put("activityId", activityId)
                                    .put("goodsId", goodsId)
                                    .put("status", 3)
                                    .build()

                            val result: String = "priradex://nxo_success_activity?" + param
                            GRouter.getInstance().startActivity(context, result)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        PAY_STATUS_UNPAID -> {
                            // 未支付
                            payStatusTimer.cancel()
                            Toast.makeText(this@TrialBuyShoeActivity, "未支付", Toast.LENGTH_SHORT).show()
                        }
                        // Here payStatusTimer is not cancelled, so the loop depends on the view
                        // model posting another result.
                        PAY_STATUS_PAYING -> {
                            // 支付中，继续轮询
                            viewModel.queryPayStatus(status.getOrderId())
                        }
                        PAY_STATUS_FAILED -> {
                            // 支付失败
                            payStatusTimer.cancel()
                            Toast.makeText(this@TrialBuyShoeActivity, "支付失败", Toast.LENGTH_SHORT).show()
                            TrialPaySuccessDialog(this@TrialBuyShoeActivity, R.drawable.loading_fail).show()
                        }
                    }
                } else {
                    // 支付失败
                    payStatusTimer.cancel()
                    Toast.makeText(this@TrialBuyShoeActivity, "支付失败", Toast.LENGTH_SHORT).show()
                    TrialPaySuccessDialog(this@TrialBuyShoeActivity, R.drawable.loading_fail).show()
                }
            } else if (it is Result2.Error) {
                payStatusTimer.cancel()
                TrialPaySuccessDialog(this, R.drawable.loading_fail).show()
            }
        })

        // The activity is the single click listener for all four views; onClick sends each one to
        // its branch by view id.
        findViewById<LinearLayout>(R.id.ll_balance_pay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_alipay_pay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_wechat_pay).setOnClickListener(this)
        findViewById<Button>(R.id.btn_pay).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The countdown is rebuilt from the absolute deadline on every resume, so time spent in
        // the background is accounted for. If the deadline passed meanwhile, the button is
        // disabled at this point.
        startCountdown(activityTime.toLong() * 1000 - System.currentTimeMillis())
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here keeps exactly one timer running, because each resume assigns a new one
        // to timer.
        timer?.cancel()
    }

    /**
     * Balance is selected by default, and the loaded balance is stored for later clicks. The
     * checks then run in order: no bound mobile, frozen wallet, then insufficient funds. The first
     * one that matches writes its reason into tv_balance_money and switches the selection to
     * WeChat.
     */
    override fun onBalanceAmountLoaded(userBalanceAmount: PublicUserBalanceAmount) {
        findViewById<TextView>(R.id.tv_balance_money).text = ResourceUtils.getString(R.string.tv_wallet_descrption, MoneyUtils.formatYuan(userBalanceAmount.balanceAmount))
        setPayType(PAY_TYPE_BALANCE)
        findViewById<ImageView>(R.id.img_balance_selected).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_alipy_selected).visibility = View.GONE
        findViewById<ImageView>(R.id.img_wechat_selected).visibility = View.GONE
        setUserBalanceAmount(userBalanceAmount)
        if (!userBalanceAmount.hasBoundMobile()) {
            findViewById<TextView>(R.id.tv_balance_money).text = "未绑定手机，请绑定后使用"
            setPayType(PAY_TYPE_WECHAT)
            findViewById<ImageView>(R.id.img_balance_selected).visibility = View.GONE
            findViewById<ImageView>(R.id.img_alipy_selected).visibility = View.GONE
            findViewById<ImageView>(R.id.img_wechat_selected).visibility = View.VISIBLE
        } else if (userBalanceAmount.isFrozen) {
            findViewById<TextView>(R.id.tv_balance_money).text = "钱包已冻结"
            findViewById<ImageView>(R.id.img_balance_selected).visibility = View.GONE
            setPayType(PAY_TYPE_WECHAT)
            findViewById<ImageView>(R.id.img_balance_selected).visibility = View.GONE
            findViewById<ImageView>(R.id.img_alipy_selected).visibility = View.GONE
            findViewById<ImageView>(R.id.img_wechat_selected).visibility = View.VISIBLE
        } else if (userBalanceAmount.balanceAmount * 100 < goodsAmount) {
            findViewById<TextView>(R.id.tv_balance_money).text = "余额不足"
            setPayType(PAY_TYPE_WECHAT)
            findViewById<ImageView>(R.id.img_balance_selected).visibility = View.GONE
            findViewById<ImageView>(R.id.img_alipy_selected).visibility = View.GONE
            findViewById<ImageView>(R.id.img_wechat_selected).visibility = View.VISIBLE
        }


    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_balance_pay -> {
                // In transfer mode, balance can always be selected without checking the stored
                // balance.
                if (paysType == PAYS_TYPE_TURN) {
                    setPayType(PAY_TYPE_BALANCE)
                    findViewById<ImageView>(R.id.img_balance_selected).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_alipy_selected).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_wechat_selected).visibility = View.GONE
                } else {
                    // This compares in yuan, so it checks the undiscounted goods amount rather
                    // than the total shown.
                    if (userBalanceAmount.balanceAmount >= goodsAmount / 100.toDouble()) {
                        findViewById<ImageView>(R.id.img_balance_selected).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.img_alipy_selected).visibility = View.GONE
                        findViewById<ImageView>(R.id.img_wechat_selected).visibility = View.GONE
                        setPayType(PAY_TYPE_BALANCE)
                    } else {
                        // The toast repeats whatever reason onBalanceAmountLoaded left in the
                        // balance line, such as "余额不足" or "钱包已冻结".
                        val msg = findViewById<TextView>(R.id.tv_balance_money).text
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                        findViewById<ImageView>(R.id.img_balance_selected).visibility = View.GONE
                        findViewById<ImageView>(R.id.img_alipy_selected).visibility = View.GONE
                        findViewById<ImageView>(R.id.img_wechat_selected).visibility = View.VISIBLE
                        setPayType(PAY_TYPE_WECHAT)
                    }
                }
            }
            R.id.ll_alipay_pay -> {
                findViewById<ImageView>(R.id.img_balance_selected).visibility = View.GONE
                findViewById<ImageView>(R.id.img_alipy_selected).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_wechat_selected).visibility = View.GONE
                setPayType(PAY_TYPE_ALIPAY)
            }
            R.id.ll_wechat_pay -> {
                findViewById<ImageView>(R.id.img_balance_selected).visibility = View.GONE
                findViewById<ImageView>(R.id.img_alipy_selected).visibility = View.GONE
                findViewById<ImageView>(R.id.img_wechat_selected).visibility = View.VISIBLE
                setPayType(PAY_TYPE_WECHAT)
            }
            R.id.btn_pay -> {
                // When the network is down, no request is sent and the selected pay type stays
                // unchanged.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "网络不给力，请检测网络再重试", Toast.LENGTH_SHORT).show()
                    return
                }

                if (paysType == PAYS_TYPE_TURN) {
                    // The transfer mode passes the product of fen amount and discount percentage
                    // without dividing it. For example, 12345 and 20 give 246900. The ordinary
                    // mode passes goodsAmount in fen.
                    requestPay(goodsAmount * activityDiscount, activityId, goodsId, paysType)
                } else {
                    requestPay(goodsAmount, activityId, goodsId, paysType)
                }
            }
        }
    }
}
