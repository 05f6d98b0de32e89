/*
 * Holds one shared instance that starts a payment of the given type and keeps the caller's
 * listener in a field, so each new pay call replaces the previous listener. Alipay runs on a
 * worker thread and posts its outcome to the main thread; WeChat only sends the request here.
 */
package com.example.imin.module.pay.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.alipay.sdk.other.PayResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Starts an Alipay or WeChat payment and reports its outcome to the listener. Alipay answers here;
 * WeChat answers through the WXPayEntryActivity (BaseWxPayEntryActivity), which reads listener.
 */
class PayHelper private constructor() {
    companion object {
        const val ALIPAY = "alipay"
        const val WECHATPAY = "wechat"
        const val PAY_ERROR = -1
        const val PAY_CANCEL = -2

        /** Alipay's result codes: paid, and cancelled by the user. */
        private const val ALIPAY_SUCCESS = "9000"
        private const val ALIPAY_CANCEL = "6001"

        val instance: PayHelper by lazy { PayHelper() }
    }

    /** The WeChat app id that the payment order was made for. */
    var WX_appid: String? = null

    var listener: PayResultListener? = null

    fun pay(activity: Activity, type: String, bean: PayBean, listener: PayResultListener) {
        // Stored before the type is checked; an unknown type is reported straight to this
        // listener.
        this.listener = listener
        when (type) {
            ALIPAY -> aliPay(activity, bean)
            WECHATPAY -> wxPay(activity, bean)
            else -> listener.payError(PAY_ERROR, "unknown pay type $type")
        }
    }

    private fun aliPay(activity: Activity, bean: PayBean) {
        val handler = Handler(Looper.getMainLooper())
        // PayTask.pay waits for the payment to end, so it runs off the main thread and only the
        // answer is posted back.
        Thread {
            val result = PayResult(PayTask(activity).pay(bean.payData, true))
            handler.post {
                when (result.resultStatus) {
                    ALIPAY_SUCCESS -> listener?.paySuccess()
                    // A null memo becomes an empty message; any status other than the two known
                    // codes, including null, is an error.
                    ALIPAY_CANCEL -> listener?.payError(PAY_CANCEL, result.memo ?: "")
                    else -> listener?.payError(PAY_ERROR, result.memo ?: "")
                }
            }
        }.start()
    }

    private fun wxPay(activity: Activity, bean: PayBean) {
        WX_appid = bean.appId
        val api = WXAPIFactory.createWXAPI(activity, bean.appId, false)
        val req = PayReq()
        req.appId = bean.appId
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepayid
        req.nonceStr = bean.noncestr
        req.timeStamp = bean.timeStamp
        req.packageValue = "Sign=WXPay"
        req.sign = bean.sign
        // Reported at once only when WeChat is missing or the request cannot be sent; otherwise
        // nothing is answered here.
        if (!api.isWXAppInstalled || !api.sendReq(req)) {
            listener?.payError(PAY_ERROR, "WeChat is not available")
        }
    }
}
