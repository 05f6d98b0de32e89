/*
 * Shows the result screen after buying or gifting a membership, chosen by the routed success_tag.
 * GRouter.inject fills the routed fields before onCreate reads them. A purchase posts open_member
 * events and may show a routed advert that opens a web page. A gift logs an analytics event. The
 * toolbar back arrow, the button and the hardware back key all post gift_member and then close the
 * screen.
 */
package co.evterix.member.mvvm.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import co.evterix.app.activity.base.AppCompactBaseActivity
import co.evterix.app.bean.PublicAdvert
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.user.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.grouter.GActivityCenter
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import com.jeremyliao.liveeventbus.LiveEventBus

@RouterActivity("PayOrSendSuccessActivity")
class PayOrSendSuccessActivity : AppCompactBaseActivity() {

    /**
     * Only 1 (paySuccessType) or 2 (sendSuccessType) selects a layout; the default 0 or any other
     * value skips both branches.
     */
    @RouterField("success_tag")
    private var successTag: Int = 0
    val paySuccessType = 1
    val sendSuccessType = 2
    @RouterField("successAdvertJson")
    private var successAdvertJson = ""
    @RouterField("vipProjectsTitle")
    private var vipProjectsTitle = ""
    @RouterField("toUid")
    private var toUid = ""

    private var advert: PublicAdvert? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any routed field is read; until then the fields keep their defaults.
        GRouter.inject(this)
        setContentView(R.layout.activity_payorsend_success)

        titleView.setTextColor(ContextCompat.getColor(this, R.color.white))
        when (successTag) {
            paySuccessType -> {
                // Two posts on the same open_member key with different value types reach separate
                // observers: one gets the Int 1, the other gets the plan title.
                LiveEventBus.get("open_member", Int::class.java).post(1)
                LiveEventBus.get("open_member", String::class.java).post(vipProjectsTitle)
                setTitle("支付成功")
                findViewById<LinearLayout>(R.id.layout_pay_success).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_send_success).visibility = View.GONE
                findViewById<Button>(R.id.btn_enter_vipcenter).text = "进入会员中心"
                // A null parse result makes let return null and falls through to the elvis branch,
                // which hides the ad image.
                advert = Gson().fromJson(successAdvertJson, PublicAdvert::class.java)
                advert?.let {
                    val ivPaySuccessAd = findViewById<ImageView>(R.id.iv_pay_success_ad)
                    ivPaySuccessAd.visibility = View.VISIBLE
                    Glide.with(this)
                            .load(it.imgUrl)
                            .into(findViewById<ImageView>(R.id.iv_pay_success_ad))
                    // advert is read again at click time instead of using it; both are the same
                    // object because nothing reassigns advert afterwards.
                    ivPaySuccessAd.setOnClickListener {
                        GActivityCenter.WebViewActivity()
                                .url(advert?.jumpUrl)
                                .showMore(false)
                                .start(this)
                        AnalyticsManager.vipAdClick("会员-开通成功", 0, 57, advert?.adTitle)
                    }
                } ?: findViewById<ImageView>(R.id.iv_pay_success_ad).run {
                    visibility = View.GONE
                }
            }
            sendSuccessType -> {
                setTitle("赠送会员")
                findViewById<LinearLayout>(R.id.layout_pay_success).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layout_send_success).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_enter_vipcenter).text = "回到会员中心"
                //埋点
                AnalyticsManager.vipGift(vipProjectsTitle, toUid)
            }
        }

        // Every exit path calls postGiftAndFinish, so gift_member is posted no matter how the
        // screen is left.
        toolbar.setNavigationOnClickListener {
            postGiftAndFinish()
        }

        findViewById<Button>(R.id.btn_enter_vipcenter).setOnClickListener {
            postGiftAndFinish()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here, and other keys are passed to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            postGiftAndFinish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun postGiftAndFinish() {
        // An empty string is posted even after a purchase, so gift_member observers are notified
        // on every close.
        LiveEventBus.get("gift_member", String::class.java).post("")
        finish()
    }

}
