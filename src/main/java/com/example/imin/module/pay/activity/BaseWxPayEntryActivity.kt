/*
 * Receives WeChat Pay results through the WeChat open SDK. On creation and on every new intent,
 * the intent is handed to an IWXAPI created with PayHelper's app id, and the SDK then calls back
 * onReq or onResp. onResp forwards a success or a user cancellation to PayHelper's shared
 * listener.
 */
package com.example.imin.module.pay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.example.imin.module.pay.helper.PayHelper
import com.imin.sport.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付回调基类
 */
abstract class BaseWxPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * This stays null until onCreate runs, so the later uses go through safe calls.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, PayHelper.instance.WX_appid, false)

        // Failures while handling the launch intent are only printed, and the activity stays open.
        try {
            val intent = intent
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Replacing the stored intent makes getIntent return the newest one.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(req: BaseReq?) {
        // Requests coming from WeChat are not processed; the activity just closes.
        finish()
    }

    // 第三方应用发送到微信的请求处理后的响应结果回调
    override fun onResp(baseResp: BaseResp?) {
        // The listener is called 300 ms later, while finish runs at once. Only ERR_OK and
        // ERR_USER_CANCEL reach the listener, so any other code or a null response sends nothing.
        Handler().postDelayed({
            when (baseResp?.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    run {
                        if (PayHelper.instance.listener != null)
                            PayHelper.instance.listener!!.paySuccess()
                    }
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    run {
                        if (PayHelper.instance.listener != null)
                            // A cancellation is reported as PAY_CANCEL together with the
                            // cancel_deal string.
                            PayHelper.instance.listener!!.payError(
                                PayHelper.PAY_CANCEL,
                                getString(R.string.cancel_deal)
                            )
                    }
                }
            }
        }, 300)
        this.finish()
    }
}
