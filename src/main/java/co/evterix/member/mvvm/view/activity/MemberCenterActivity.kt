/*
 * Builds the membership centre screen: it loads member status, privileges, purchasable VIP goods
 * and adverts through MemberCenterViewModel and draws each result as it arrives. onCreate wires
 * the views and listeners, then calls observeViewModel before starting the four loads, so every
 * observer exists before results are posted. The chosen goods item is kept in selectGoods and also
 * passed to the view model, and the pay button text combines its price with whether the latest
 * member result holds a member. An "open_member" bus event reloads the data and reports the order
 * to analytics, and the toolbar background fades in as the page scrolls.
 */
package co.evterix.member.mvvm.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.core.LoginUserHolder
import app.net.result.Result2
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import app.util2.TimeFormatter

import co.evterix.app.bean.PublicAdvert
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.base.utils.*
import co.evterix.member.adapter.VipGoodsListAdapter
import co.evterix.member.bean.Member
import co.evterix.member.bean.MemberCenterAdvert
import co.evterix.member.bean.VipGoodsData
import co.evterix.member.dialog.JoinVipDialog
import co.evterix.member.mvvm.view.fragment.VipPrivilegeFrament
import co.evterix.member.mvvm.viewmodel.MemberCenterViewModel
import co.evterix.user.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.grouter.GActivityCenter
import com.grouter.GRouter
import com.grouter.RouterActivity
import com.grouter.RouterField
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priradex.banner.PriradexBanner
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlinx.android.synthetic.main.activity_member_center.*

import kotlin.math.max

/**
 * Registered with the router under "member_center"; the toUrl field is filled from the route by
 * GRouter.inject in onCreate.
 */
@RouterActivity("member_center")
class MemberCenterActivity : BaseViewModelActivity<MemberCenterViewModel>(), View.OnClickListener , NestedScrollView.OnScrollChangeListener {

    /**
     * Built lazily on first use in onCreate; the same instance gets each new goods list.
     */
    private val vipGoodsListAdapter by lazy { VipGoodsListAdapter() }

    /**
     * Both banners are looked up in onCreate before observeViewModel runs, because the advert
     * observer touches them and lateinit access before assignment would throw.
     */
    private lateinit var bannerAdOne : PriradexBanner
    private lateinit var bannerAdTwo : PriradexBanner

    /**
     * Null until the goods list arrives or the user taps an item; while null, the pay button click
     * does nothing.
     */
    private var selectGoods : VipGoodsData? = null
    /**
     * Assigned only when the member has isAutoPay == 1, and serialized to JSON for the
     * auto-renewal screen.
     */
    private var myMember : Member? = null
    /**
     * Created from the first dialog advert only; later advert emissions keep the existing dialog
     * and its image.
     */
    private var joinVipDialog : JoinVipDialog? = null
    /**
     * Top advert kept so its title can be sent with the click analytics.
     */
    private var hintAdvert : PublicAdvert? = null

    override fun getViewModelClass(): Class<MemberCenterViewModel> {
       return MemberCenterViewModel::class.java
    }

    /**
     * When non-empty, leaving through the back key or the toolbar arrow opens this address in the
     * web view first.
     */
    @RouterField("toUrl")
    var toUrl : String=""

    /**
     * Registers every observer with this activity as lifecycle owner, so updates stop when it is
     * destroyed; onCreate calls it once.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun observeViewModel() {

        // Success with data means the user is a member, and success with null data means they are
        // not.
        viewModel.getMemberResult().observe(this, Observer {result ->
            when (result) {
                is Result2.Success -> {
                    result.data?.let { member ->
                        iv_vip_bg.setImageResource(R.drawable.bg_user_vip)
                        layout_member.visibility = View.VISIBLE
                        showMember(member)
                    } ?: run {
                        iv_vip_bg.setImageResource(R.drawable.bg_user_not_vip)
                        layout_member.visibility = View.GONE
                    }
                    // The button text depends on member state, so it is refreshed here in case
                    // goods arrived before the member result.
                    selectGoods?.let {gp->
                        updatePayButton(gp)
                    }
                }
                is Result2.Error -> {
                    showToast(result.error.message)
                }
                else -> {}
            }
        })

        viewModel.getVipPrivilegeListResult().observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> {
                    // Only the count is used here, for the heading; the pages come from the
                    // separate privilege list observer below.
                    result.data?.let { privilegeList->
                        if (privilegeList.isNullOrEmpty().not()){
                            tv_vip_privilege_num.text ="星驰会员${privilegeList.size}大特权"
                        }
                    }

                }
                is Result2.Error -> {
                    showToast(result.error.message)
                }
                else -> {

                }
            }
        })

        // Each emission rebuilds the pager with a new fragment per privilege and a new adapter,
        // replacing the earlier pages.
        viewModel.getVipPrivilegeResultList().observe(this, Observer { result ->
            result?.let { privilegeList->
                if (!privilegeList.isNullOrEmpty()){
                    val fragmentList = mutableListOf<Fragment>()
                    for (i in privilegeList) {
                        fragmentList.add(VipPrivilegeFrament.newInstance(i))
                    }
                    val adapter = privilegePagerAdapter(fragmentList, this)
                    vp2_vip_privilege.adapter = adapter
                    // ViewPager2 rejects a limit of 0, hence the floor of 1: one privilege gives
                    // max(0, 1) = 1, five give 4, so all other pages stay loaded.
                    vp2_vip_privilege.offscreenPageLimit = max(fragmentList.size - 1, 1)
                    // The tab configuration is empty, so the tabs act only as page indicators.
                    TabLayoutMediator(tablayout_privilege, vp2_vip_privilege) { _, _ -> }.attach()
                    tablayout_privilege.setSelectedTabIndicator(R.drawable.bg_tab_vip_privilege)
                    // With a single page there is nothing to switch to, so the indicator is
                    // hidden.
                    if (privilegeList.size > 1) {
                        tablayout_privilege.visibility = View.VISIBLE
                    } else {
                        tablayout_privilege.visibility = View.GONE
                    }
                }
            }
        })

        // The first goods item becomes the default choice, both in the view model and locally, and
        // the adapter redraws after the view model knows it.
        viewModel.getVipGoodsDataListResult().observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> {
                    result.data?.let {goodList->
                        if (goodList.isNullOrEmpty().not()){
                            vipGoodsListAdapter.setNewData(goodList)
                            viewModel.selectVipGoods(goodList[0])
                            vipGoodsListAdapter.notifyDataSetChanged()
                            selectGoods = goodList[0]
                            updatePayButton(goodList[0])
                        }
                    }
                }
                is Result2.Error -> {
                    showToast(result.error.message)
                }
                else -> {

                }
            }
        })

        // Each advert slot is handled on its own, and a missing slot hides its view.
        viewModel.getMemberAdverts().observe(this, Observer<MemberCenterAdvert> { advert: MemberCenterAdvert? ->
            advert?.let { ad ->
                ad.topAdvert?.let { topAd ->
                    iv_vip_ad.visibility = View.VISIBLE
                    Glide.with(this@MemberCenterActivity).load(topAd.imgUrl).into(iv_vip_ad)
                    hintAdvert = topAd
                } ?: run { iv_vip_ad.visibility = View.GONE }

                // The dialog is only built here; it is shown when the top advert is tapped.
                ad.functionDialogAdvert?.let { dialogAd ->
                    if (joinVipDialog == null){
                        joinVipDialog = JoinVipDialog(this@MemberCenterActivity, dialogAd.imgUrl, false)
                    }
                }

                // A null list and an empty list both hide the banner.
                ad.memberBanner1Adverts?.let { bannerAd1 ->
                    if (!bannerAd1.isEmpty()) {
                        bannerAdOne.visibility = View.VISIBLE
                        bannerAdOne.setBannerData(R.layout.banner_picture_item, bannerAd1)
                    } else {
                        bannerAdOne.visibility = View.GONE
                    }
                }?: run {
                    bannerAdOne.visibility = View.GONE
                }

                ad.memberBanner2Adverts?.let { bannerAd2 ->
                    if (!bannerAd2.isEmpty()) {
                        bannerAdTwo.visibility = View.VISIBLE
                        bannerAdTwo.setBannerData(R.layout.banner_picture_item, bannerAd2)
                    } else {
                        bannerAdTwo.visibility = View.GONE
                    }
                }?: run {
                    bannerAdTwo.visibility = View.GONE
                }
            }
        })

        // reload member data shortly after the event and report the order
        LiveEventBus.get("open_member", String::class.java).observe(this@MemberCenterActivity, { orderSn->
            Handler().postDelayed({
                // These reloads run 800 ms after the event, while the analytics below run at once.
                viewModel.getMemberData()
                viewModel.getVipGoodsList()
                viewModel.getMemberAdvert()
            }, 800)
            // Only a non-empty order number is reported.
            if (orderSn?.isNotEmpty()!!){
                // Read from the cached member result, so it holds the expiry from before the
                // delayed reload, or stays 0 when there is no member.
                var expireTime : Number?= 0L
                viewModel.getMemberResult().value?.let {value->
                    if (value is Result2.Success && value.data != null){
                        expireTime =  value.data?.expireTime
                    }
                }
                // The millis are formatted to a date string and parsed back with the same pattern;
                // a null expiry passes null to the parser.
                AnalyticsManager.vipOrder(orderSn,TimeFormatter.stringToDate(expireTime?.let { time-> TimeFormatter.formatMillis(time.toLong()) },"yyyy-MM-dd HH:mm:ss"))
            }
        })

        // Adverts are fetched again each time the advert-ready event fires.
        LiveEventBus.get("advert_ready", String::class.java).observe(this, Observer<String> {
            viewModel.getMemberAdvert()
        })
    }

    /**
     * Fills the member card; the avatar comes from the logged-in user holder, not from the member
     * object.
     */
    private fun showMember(member : Member){
        iv_avatar.setUser(LoginUserHolder.getInstance().toUser(), ScreenUtils.dpToPx(56.0f))
        tv_nickname.text =  member.nick
        tv_runner_deadline.text = "星驰PLUS会员：${TimeFormatter.formatDate(member.expireTime)} 到期"

        // A value other than 0 or 1 leaves both renewal views as they were.
        if (member.isAutoPay == 0){
            tv_vip_renew.visibility = View.GONE
            layout_vip_renew_manage.visibility = View.GONE
        }else if (member.isAutoPay == 1){
            tv_vip_renew.visibility = View.VISIBLE
            layout_vip_renew_manage.visibility = View.VISIBLE
            myMember = member
        }
    }

    /**
     * The label verb is "续费" when the latest member result holds a member, else "支付".
     */
    private fun updatePayButton(goodsData : VipGoodsData) {
        var createMolde = "支付"
        viewModel.getMemberResult().value?.let {value->
            if (value is Result2.Success){
                value.data?.let {createMolde = "续费"}
            }
        }
        // price is divided by 100 and printed with two decimals: a price of 1800 shows "18.00".
        btn_vip_go_pay.text = "立即以${String.format("%.2f", (goodsData.price.toDouble() / 100))}元${createMolde}"
    }

    /**
     * Dispatches on view id; the tracking call at the end runs for every click, whichever branch
     * ran.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_vip_ad -> {
                joinVipDialog?.show()
                AnalyticsManager.vipAdClick("会员中心-提示",0, 52,hintAdvert?.adTitle)
            }

            R.id.layout_vip_send -> {
                GActivityCenter.SendVipActivity().start(this)
                AnalyticsManager.vipClick("会员中心-赠送好友会员", "", "")
            }

            R.id.layout_vip_exchange -> {

            }

            R.id.layout_vip_renew_manage -> {
                // myMember is null unless auto-pay was on when the member was shown, and is
                // serialized as is.
                GActivityCenter.AutomaticRenewalActivity().memberJson(Gson().toJson(myMember)).start(this)
                AnalyticsManager.vipClick("会员中心-管理自动续费", "", "")
            }

            R.id.tv_vip_protocol_read -> {
                GActivityCenter.WebViewActivity().url("https://www.vendor.example/vipProtocol.html").showMore(false).start(this)
            }

            // Opens the pay screen with the chosen goods as JSON, then labels the analytics event
            // "新签" or "续费" using the same member check as the button.
            R.id.btn_vip_go_pay -> {
                selectGoods?.let {
                    GActivityCenter.SelectPayActivity().goodsDataJson(Gson().toJson(it)).start(this)
                    var goodsTitle = "新签"
                    viewModel.getMemberResult().value?.let {value->
                        if (value is Result2.Success){
                            value.data?.let {goodsTitle = "续费"}
                        }
                    }
                    AnalyticsManager.vipClick("会员中心-立即支付", goodsTitle, it.title)
                }
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Order matters: route injection before toUrl is read, layout before the synthetic views and
     * banners are used, observers before the loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GRouter.inject(this)
        setContentView(R.layout.activity_member_center)

        bannerAdOne = findViewById(R.id.banner_ad_one)
        bannerAdTwo = findViewById(R.id.banner_ad_two)
        toolbar.setBackgroundColor(Color.TRANSPARENT)

        title = "会员中心"
        getTitleView().setTextColor(ResourceUtils.getColor(R.color.white))
        val arrowBackIcon = toolbar.navigationIcon
        arrowBackIcon?.setColorFilter(this.getAttrColor(R.attr.TextWhite), PorterDuff.Mode.SRC_ATOP)
        // Pushes the top layout down by the toolbar height so the content starts below the toolbar
        // that sits over it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val height: Int = toolbar.layoutParams.height
            val layoutParams: ViewGroup.MarginLayoutParams = layout_top.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = height
        }

        bannerAdOne.setScrollDuration(500)
        // Each banner page loads its advert image with Glide; a click opens jumpUrl only when it
        // is non-empty and reports a 1-based position.
        bannerAdOne.setBannerLoadAdapter { _, publicAdvert, itemView, _ -> Glide.with(this@MemberCenterActivity).load((publicAdvert as PublicAdvert).imgUrl).into(itemView as ImageView) }
        bannerAdOne.setOnBannerItemClickListener { _, advert, _, position ->
            val hintAdvert = advert as PublicAdvert
            if (hintAdvert.jumpUrl.isNotEmpty()) {
                GActivityCenter.WebViewActivity().url(hintAdvert.jumpUrl).showMore(false).start(this@MemberCenterActivity)
            }
            AnalyticsManager.vipAdClick("会员中心-中部banner",position+1, 55,hintAdvert.adTitle)
        }

        bannerAdTwo.setScrollDuration(500)
        bannerAdTwo.setBannerLoadAdapter { _, publicAdvert, itemView, _ -> Glide.with(this@MemberCenterActivity).load((publicAdvert as PublicAdvert).imgUrl).into(itemView as ImageView) }
        bannerAdTwo.setOnBannerItemClickListener { _, advert, _, position ->
            val hintAdvert = advert as PublicAdvert
            if (hintAdvert.jumpUrl.isNotEmpty()) {
                GActivityCenter.WebViewActivity().url(hintAdvert.jumpUrl).showMore(false).start(this@MemberCenterActivity)
            }
            AnalyticsManager.vipAdClick("会员中心-底部banner",position+1, 56,hintAdvert.adTitle)

        }

        rv_vip_price.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_vip_price.adapter = vipGoodsListAdapter
        // Tapping a goods item repeats the default-selection steps: view model, redraw, local
        // field, then button text.
        vipGoodsListAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item : VipGoodsData = adapter.getItem(position) as VipGoodsData
            viewModel.selectVipGoods(item)
            vipGoodsListAdapter.notifyDataSetChanged()
            selectGoods = item
            updatePayButton(item)

        })

        nested_scrollview.setOnScrollChangeListener(this)

        iv_vip_ad.setOnClickListener(this)
        layout_vip_send.setOnClickListener(this)
        layout_vip_exchange.setOnClickListener(this)
        layout_vip_renew_manage.setOnClickListener(this)
        tv_vip_protocol_read.setOnClickListener(this)
        btn_vip_go_pay.setOnClickListener(this)

        // Behaves like the back key, except it always finishes, whether or not toUrl is set.
        toolbar.setNavigationOnClickListener { v ->
            if (toUrl.isNotEmpty()) {
                GActivityCenter.WebViewActivity().url(toUrl).start(this@MemberCenterActivity)
            }
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Observers first, so the results of the four requests below are not missed.
        observeViewModel()

        viewModel.getMemberData()
        viewModel.getPrivilegeList()
        viewModel.getVipGoodsList()
        viewModel.getMemberAdvert()

    }

    /**
     * Serves the fragments already built by the privilege observer; the page count equals the list
     * size.
     */
    class privilegePagerAdapter(
        val fragments : List<Fragment>,
        fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * With toUrl set, back opens the web view, finishes, and returns true to consume the key;
     * otherwise default handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (toUrl.isNotEmpty()) {
                    GActivityCenter.WebViewActivity().url(toUrl).start(this)
                    finish()
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Fades the toolbar from transparent to the same fixed RGB colour over the first
     * toolbar-height of scroll: with a 200 px toolbar, scrollY 100 gives 100 / 200 * 255 = 127.5,
     * so alpha 127.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val toolbarHeight = toolbar!!.measuredHeight
        // At or above scroll 0 the toolbar is transparent; from the toolbar height onward it is
        // fully opaque.
        if (scrollY > 0) {
            if (scrollY < toolbarHeight) {
                val alpha = max(scrollY.toFloat() / toolbarHeight * 255, 0.0f)
                toolbar!!.setBackgroundColor(Color.argb(alpha.toInt(), 24, 25, 29))
            } else {
                toolbar!!.setBackgroundColor(Color.argb(255, 24, 25, 29))
            }
        } else {
            toolbar!!.setBackgroundColor(Color.argb(0, 24, 25, 29))
        }
    }
}
