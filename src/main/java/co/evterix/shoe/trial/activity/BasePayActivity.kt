package co.evterix.shoe.trial.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import app.core.callback.DialogCallback
import app.dialog.builder.DialogBuilder
import app.middleware.provider.ProviderRegistry
import app.middleware.provider.WalletService
import app.net.result.RequestError
import app.net.result.Result2
import app.progress.DialogMessenger
import co.evterix.app.bean.PublicUserBalanceAmount
import co.evterix.app.bean.WechatPayParams
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.pay.RxAlipay
import co.evterix.pay.RxWechatPay
import co.evterix.shoe.R
import co.evterix.shoe.trial.model.TrialShoeViewModel
import com.google.gson.Gson
import rx.Subscriber

/**
 * A trial purchase's payment: the wallet balance, the chosen way to pay (balance, Alipay or WeChat),
 * the order that the server creates for it and the polling of its payment state, which decides the
 * outcome whatever the pay app answered.
 */
abstract class BasePayActivity : BaseViewModelActivity<TrialShoeViewModel>(), View.OnClickListener,
    WalletService.BalanceListener {
    companion object {
        const val PAY_TYPE_ALIPAY = 1
        const val PAY_TYPE_WECHAT = 2
        const val PAY_TYPE_BALANCE = 3

        const val PAY_STATUS_UNPAID = 0
        const val PAY_STATUS_PAYING = 1
        const val PAY_STATUS_SUCCESS = 2
        const val PAY_STATUS_FAILED = 3

        /** How long the payment state is polled before the payment counts as failed. */
        const val PAY_STATUS_TIMEOUT_MILLIS = 60_000L
    }

    val balancePresenter: WalletService by lazy { ProviderRegistry.getWallet() }

    private var payType = PAY_TYPE_WECHAT
    private var balance = PublicUserBalanceAmount()
    private var dialogMessenger: DialogMessenger? = null

    val userBalanceAmount: PublicUserBalanceAmount get() = balance

    val payStatusTimer: CountDownTimer = object : CountDownTimer(PAY_STATUS_TIMEOUT_MILLIS, PAY_STATUS_TIMEOUT_MILLIS) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            viewModel.payStatusResult.value = Result2.Error(RequestError("-1", getString(R.string.trial_pay_status_timeout)))
        }
    }

    override fun getViewModelClass(): Class<TrialShoeViewModel> = TrialShoeViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.payLiveData.observe(this, Observer { dialogMessenger?.cancel() })
    }

    fun setPayType(payType: Int) {
        this.payType = payType
    }

    fun setUserBalanceAmount(userBalanceAmount: PublicUserBalanceAmount) {
        balance = userBalanceAmount
    }

    fun setDialogMessenger(dialogMessenger: DialogMessenger) {
        this.dialogMessenger = dialogMessenger
    }

    override fun onBalanceLoaded(publicUserBalanceAmount: PublicUserBalanceAmount) {
        onBalanceAmountLoaded(publicUserBalanceAmount)
    }

    abstract fun onBalanceAmountLoaded(userBalanceAmount: PublicUserBalanceAmount)

    /** Asks the server for the order; paying from the balance first asks for the code sent to the user's phone. */
    fun requestPay(payAmount: Int, activityId: Int, goodsId: Int, paysType: Int) {
        dialogMessenger?.showProgress("", true)
        if (payType == PAY_TYPE_BALANCE) {
            DialogBuilder(this)
                .setTitleRes(R.string.wallet_confirm_pay)
                .setContent(getString(R.string.wallet_send_verify_code_to) + "\n" + PublicUserBalanceAmount.settingphone(balance.mobile))
                .setCallbackListener(DialogCallback { code ->
                    viewModel.createPay(payType, code, payAmount, activityId, goodsId, paysType)
                })
                .build()
        } else {
            viewModel.createPay(payType, "", payAmount, activityId, goodsId, paysType)
        }
    }

    /**
     * Pays the order (its orderId, and the Alipay order string or the WeChat params) in the chosen
     * way, then polls its state until the server settles it.
     */
    fun startPay(order: Any, activityId: Int, goodsId: Int) {
        val json = Gson().toJsonTree(order).asJsonObject
        val orderId = json.get("orderId")?.asInt ?: 0
        val queryStatus = object : Subscriber<Any>() {
            override fun onCompleted() {}

            override fun onError(e: Throwable) = pollPayStatus(orderId)

            override fun onNext(result: Any) = pollPayStatus(orderId)
        }
        when (payType) {
            PAY_TYPE_ALIPAY -> RxAlipay(this).pay2(json.get("orderInfo")?.asString ?: "").subscribe(queryStatus)
            PAY_TYPE_WECHAT -> RxWechatPay(this).pay(Gson().fromJson(json, WechatPayParams::class.java)).subscribe(queryStatus)
            else -> pollPayStatus(orderId)
        }
    }

    private fun pollPayStatus(orderId: Int) {
        payStatusTimer.cancel()
        payStatusTimer.start()
        viewModel.queryPayStatus(orderId)
    }

    override fun onDestroy() {
        payStatusTimer.cancel()
        super.onDestroy()
    }
}
