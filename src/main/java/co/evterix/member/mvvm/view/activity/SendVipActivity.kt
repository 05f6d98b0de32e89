/*
 * Loads the gift offers, the card and the birthday friends on create, then waits for the user's
 * picks. send() checks that an offer and a receiver are chosen and has SendVipViewModel check the
 * message. Only a verdict without disallowed words calls prePay on a separate PayViewModel. From
 * there the flow matches SelectPayActivity: the order LiveData calls SelectPayActivity.pay, and
 * the status LiveData leads to sent() or an unpaid toast. The picked offer, card, receiver and
 * platform are kept in fields and read when the order is made.
 */
package co.evterix.member.mvvm.view.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.base.coroutine.base.BaseViewModelActivity
import co.evterix.member.adapter.SearchResultListAdapter
import co.evterix.member.adapter.VipGoodsListAdapter
import co.evterix.member.bean.VipGoodsData
import co.evterix.member.bean.VipSendCard
import co.evterix.member.bean.VipSendGoods
import co.evterix.member.mvvm.viewmodel.PayViewModel
import co.evterix.member.mvvm.viewmodel.SendVipViewModel
import co.evterix.other.search.bean.SearchBean
import co.evterix.user.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.grouter.GRouter
import com.grouter.RouterActivity

/**
 * Giving a membership to another runner (from the member centre): a gift offer, the host's card, a
 * birthday friend or a searched user, and a message the host checks for words not allowed; the
 * gift is then paid as SelectPayActivity pays, and only the host's paid status opens
 * PayOrSendSuccessActivity as a sent gift.
 */
@RouterActivity("SendVipActivity")
class SendVipActivity : BaseViewModelActivity<SendVipViewModel>() {

    private val goodsAdapter by lazy { VipGoodsListAdapter() }
    private val userAdapter by lazy { SearchResultListAdapter() }
    /**
     * ViewModelProvider(this) scopes this model to the activity, apart from the SendVipViewModel
     * of BaseViewModelActivity, so order and status results come only from this screen's prePay.
     */
    private val payViewModel by lazy { ViewModelProvider(this).get(PayViewModel::class.java) }

    /**
     * This is null until the offer list arrives, and send() refuses to go on while it is null.
     */
    private var selectGoods: VipSendGoods? = null
    /**
     * This stays null if the card request fails, and prePay then sends "" as the card id.
     */
    private var card: VipSendCard? = null
    /**
     * This is set only by tapping a row in userAdapter, which holds either the birthday friends or
     * the search results.
     */
    private var toUser: SearchBean? = null
    /**
     * WeChat is the default until another radio is checked.
     */
    private var payPlatform = SelectPayActivity.PAY_PLATFORM_WECHAT

    override fun getViewModelClass(): Class<SendVipViewModel> = SendVipViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GRouter.inject(this)
        setContentView(R.layout.activity_send_vip)
        setTitle(R.string.member_send_vip)

        findViewById<RecyclerView>(R.id.rv_send_goods).apply {
            layoutManager = LinearLayoutManager(this@SendVipActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = goodsAdapter
        }
        // The cast holds because the adapter is only fed the VipSendGoods list from
        // goodsListResult.
        goodsAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            selectGoods(goodsAdapter.getItem(position) as VipSendGoods)
        })
        findViewById<RecyclerView>(R.id.rv_send_users).apply {
            layoutManager = LinearLayoutManager(this@SendVipActivity)
            adapter = userAdapter
        }
        userAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            toUser = userAdapter.getItem(position)
            findViewById<TextView>(R.id.tv_send_to).text = toUser?.name
        })
        findViewById<Button>(R.id.btn_search_user).setOnClickListener {
            // A search always asks for the first page of 20 "user" rows as a refresh, and its
            // result replaces the rows, birthday friends included.
            viewModel.searchCommonUser(findViewById<EditText>(R.id.et_search_user).text.toString(), 1, 20, "user", RequestType.REFRESH)
        }
        findViewById<RadioGroup>(R.id.rg_pay_platform).setOnCheckedChangeListener { _, checkedId ->
            payPlatform = if (checkedId == R.id.rb_pay_alipay) SelectPayActivity.PAY_PLATFORM_ALIPAY else SelectPayActivity.PAY_PLATFORM_WECHAT
        }
        findViewById<Button>(R.id.btn_send).setOnClickListener { send() }

        observe()
        viewModel.getSendGoodsList()
        viewModel.getSendCard()
        viewModel.searchBirthdayUser()
    }

    private fun observe() {
        viewModel.goodsListResult.observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> result.data?.takeIf { it.isNotEmpty() }?.let {
                    goodsAdapter.setNewData(it.toMutableList<VipGoodsData>())
                    // The first offer is picked by default, so a gift can be sent without touching
                    // the list.
                    selectGoods(it[0])
                }
                is Result2.Error -> showToast(result.error.message)
                else -> {}
            }
        })
        // A failed card request is ignored, and no card is shown.
        viewModel.vipSendCardResult.observe(this, Observer { result ->
            if (result is Result2.Success) {
                card = result.data
                Glide.with(this).load(card?.imgUrl).into(findViewById<ImageView>(R.id.iv_send_card))
            }
        })
        // A failed birthday request is ignored, and the list stays as it was.
        viewModel.birthdayUserListResult.observe(this, Observer { result ->
            if (result is Result2.Success) userAdapter.setNewData(result.data?.toMutableList<SearchBean>())
        })
        viewModel.searchUserListResult.observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> userAdapter.setNewData(result.data?.toMutableList())
                is Result2.Error -> showToast(result.error.message)
                else -> {}
            }
        })
        // Only a verdict that the message has no disallowed words leads to prePay. An error shows
        // a toast, and no order is made.
        viewModel.sensitiveWordsResult.observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> if (result.data?.hasSensitiveWords == true) showToast(getString(R.string.member_send_sensitive_words)) else prePay()
                is Result2.Error -> showToast(result.error.message)
                else -> {}
            }
        })
        // The platform is read when the order arrives, as in SelectPayActivity.
        payViewModel.vipPayOrderResult.observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> result.data?.let { SelectPayActivity.pay(this, payViewModel, payPlatform, it) }
                is Result2.Error -> showToast(result.error.message)
                else -> {}
            }
        })
        payViewModel.orderStatusResult.observe(this, Observer { result ->
            when (result) {
                is Result2.Success -> if (result.data?.isPaid == true) sent() else showToast(getString(R.string.member_pay_unpaid))
                is Result2.Error -> showToast(result.error.message)
                else -> {}
            }
        })
    }

    /**
     * The view model marks the pick, and the whole list is redrawn so every row shows its current
     * select flag.
     */
    private fun selectGoods(goods: VipSendGoods) {
        viewModel.markSelectedGoods(goods)
        goodsAdapter.notifyDataSetChanged()
        selectGoods = goods
    }

    /** A gift needs an offer and a receiver; the message is checked by the host before the order is made. */
    private fun send() {
        if (selectGoods == null || toUser == null) {
            showToast(getString(R.string.member_send_choose_user))
            return
        }
        // The message is read here for the check and read again in prePay for the order.
        viewModel.checkSensitiveWords(findViewById<EditText>(R.id.et_give_words).text.toString())
    }

    private fun prePay() {
        // Without an offer nothing is ordered.
        val goods = selectGoods ?: return
        // verifyCode is empty, as in SelectPayActivity. The receiver goes as its itemId in text,
        // and the card as its id, or "" when no card came.
        payViewModel.doPrePay(goods.goodsId, payPlatform, "", goods.price, toUser?.itemId.toString(), card?.cardId ?: "",
            findViewById<EditText>(R.id.et_give_words).text.toString())
    }

    private fun sent() {
        // success_tag 2 marks a sent gift, and the receiver's id goes along as toUid.
        GRouter.getInstance().activityBuilder("PayOrSendSuccessActivity")
            .put("success_tag", 2)
            .put("vipProjectsTitle", selectGoods?.title ?: "")
            .put("toUid", toUser?.itemId.toString())
            .start(this)
        finish()
    }
}
