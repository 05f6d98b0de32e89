/*
 * Builds the offer from goodsDataJson and lets the user pick Alipay or WeChat. Pay (or the back
 * advert's join button) asks PayViewModel for an order. The order LiveData calls pay, whose answer
 * in every case triggers checkOrderStatus, and the status LiveData chooses between paid() and an
 * unpaid toast. The back and success adverts are fetched on create and only stored: onBackPressed
 * uses the back advert once, and paid() passes the success advert on as JSON. pay is a companion
 * function so that SendVipActivity can reuse it with its own PayViewModel.
 */
package co.evterix.member.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.net.result.Result2
import co.evterix.app.bean.PublicAdvert
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.member.bean.VipGoodsData
import co.evterix.member.bean.VipPayOrder
import co.evterix.member.dialog.JoinVipDialog
import co.evterix.member.mvvm.viewmodel.PayViewModel
import co.evterix.pay.RxAlipay
import co.evterix.pay.RxWechatPay
import co.evterix.user.R
import com.google.gson.Gson
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

/**
 * Choosing how to pay for a membership offer (goodsDataJson, from the member centre's pay button or
 * a web page's openSelectPay): the member host makes the order (PayViewModel), the chosen pay app
 * pays it, and only the host's order status decides. A paid order opens PayOrSendSuccessActivity
 * and hands the caller back "url", the offer's paySuccessUrl (WebViewActivity loads it).
 */
@RouterActivity("SelectPayActivity")
class SelectPayActivity : BaseViewModelActivity<PayViewModel>() {

    companion object {
        /**
         * These are the codes sent to the host as payPlatform. Any checked radio other than
         * rb_pay_alipay maps to WeChat, which is also the default before any choice.
         */
        const val PAY_PLATFORM_ALIPAY = 1
        const val PAY_PLATFORM_WECHAT = 2

        /** Pays the order in the chosen way; whatever the pay app answers, the host's order status is asked for. */
        fun pay(activity: FragmentActivity, viewModel: PayViewModel, payPlatform: Int, order: VipPayOrder) {
            // onNext and onError both ask for the status, so a cancelled or failed payment still
            // ends in a host check. first() delivers one answer and then completes, and an empty
            // stream reaches onError, so nothing more is needed in onCompleted.
            val checkStatus = object : Subscriber<Any>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) = viewModel.checkOrderStatus(order.orderId)
                override fun onNext(result: Any) = viewModel.checkOrderStatus(order.orderId)
            }
            if (payPlatform == PAY_PLATFORM_ALIPAY) {
                // Alipay's answer is moved to the main thread before the status check runs.
                RxAlipay(activity).pay2(order.alipayOrderSign).observeOn(AndroidSchedulers.mainThread()).first().subscribe(checkStatus)
            } else {
                RxWechatPay(activity).pay(order.wechatPay).first().subscribe(checkStatus)
            }
        }
    }

    /**
     * GRouter.inject in onCreate fills this field. It is parsed into goods and parsed again in
     * paid() for paySuccessUrl, a key VipGoodsData has no field for.
     */
    @RouterField("goodsDataJson")
    var goodsDataJson: String = ""

    /**
     * This starts as an empty offer and is replaced in onCreate.
     */
    private var goods = VipGoodsData()
    private var payPlatform = PAY_PLATFORM_WECHAT
    private var backAdvert: PublicAdvert? = null
    private var successAdvert: PublicAdvert? = null
    /**
     * The flag makes the back advert appear at most once per activity instance.
     */
    private var backDialogShown = false

    override fun getViewModelClass(): Class<PayViewModel> = PayViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GRouter.inject(this)
        setContentView(R.layout.activity_select_pay)
        setTitle(R.string.member_select_pay)
        // Gson returns null for an empty string, and then the empty offer stands in.
        goods = Gson().fromJson(goodsDataJson, VipGoodsData::class.java) ?: VipGoodsData()
        findViewById<TextView>(R.id.tv_pay_goods_title).text = goods.title
        // The price is in hundredths, so 1990 shows as "19.90元".
        findViewById<TextView>(R.id.tv_pay_price).text = String.format("%.2f元", goods.price / 100.0)
        findViewById<RadioGroup>(R.id.rg_pay_platform).setOnCheckedChangeListener { _, checkedId ->
            payPlatform = if (checkedId == R.id.rb_pay_alipay) PAY_PLATFORM_ALIPAY else PAY_PLATFORM_WECHAT
        }
        findViewById<Button>(R.id.btn_pay).setOnClickListener { prePay() }

        // A Success with null data and any other state leave the screen as it is.
        viewModel.vipPayOrderResult.observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> result.data?.let { pay(this, viewModel, payPlatform, it) }
                is Result2.Error -> showToast(result.error.message)
                else -> {}
            }
        })
        // Any answer that is not paid shows the unpaid toast, and the user can press pay again,
        // which asks for a new order.
        viewModel.orderStatusResult.observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> if (result.data?.isPaid == true) paid() else showToast(getString(R.string.member_pay_unpaid))
                is Result2.Error -> showToast(result.error.message)
                else -> {}
            }
        })
        // The adverts are only stored. If they arrive after back is pressed, no back dialog is
        // shown.
        viewModel.backDialogAdvert.observe(this, Observer { backAdvert = it })
        viewModel.joinSuccessAdvert.observe(this, Observer { successAdvert = it })
        viewModel.getBackDialogAdvert()
        viewModel.getJoinSuccessAdvert()
    }

    private fun prePay() {
        // The empty strings are verifyCode, toUid, cardId and giveWords: a purchase for oneself
        // has no receiver, card or message.
        viewModel.doPrePay(goods.goodsId, payPlatform, "", goods.price, "", "", "")
    }

    private fun paid() {
        // success_tag 1 marks a purchase (SendVipActivity sends 2 for a gift). successAdvertJson
        // is empty when no advert came.
        GRouter.getInstance().activityBuilder("PayOrSendSuccessActivity")
            .put("success_tag", 1)
            .put("successAdvertJson", successAdvert?.let { Gson().toJson(it) } ?: "")
            .put("vipProjectsTitle", goods.title)
            .start(this)
        // optString gives "" when the offer has no paySuccessUrl.
        val url = JSONObject(goodsDataJson).optString("paySuccessUrl")
        setResult(Activity.RESULT_OK, Intent().putExtra("url", url))
        finish()
    }

    /** The first back shows the host's back advert, whose join button pays; the next one leaves. */
    override fun onBackPressed() {
        val advert = backAdvert
        // If there is no advert, or the dialog was already shown, back behaves normally.
        if (advert != null && !backDialogShown) {
            backDialogShown = true
            JoinVipDialog(this, advert.imgUrl, true).apply { setOnClickListener { prePay() } }.show()
            return
        }
        super.onBackPressed()
    }
}
