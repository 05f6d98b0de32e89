/*
 * Shows a bottom-sheet dialog that lists the sales channels for one shoe and opens the chosen
 * channel's purchase link. The dialog binds the given ShoeDetailSalesInfo list to a RecyclerView
 * through the nested ShoeSaleAdapter, and sizes the sheet to the full height of its content. The
 * adapter registers the buy button as a child-click view, so taps reach the dialog's item-child
 * listener. That listener logs an analytics click tagged with the shoe and channel, then picks a
 * launcher by the item's shoeType and prefers a non-blank discountUrl over canalUrl.
 */
package co.evterix.shoe.activity.view

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shoe.comment.ShopJumpHelper
import app.util2.ImageLoader
import app.util2.ScreenUtils
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.shoe.R
import co.evterix.shoe.bean.ShoeDetail
import co.evterix.shoe.bean.ShoeDetailSalesInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.grouter.GRouter
import java.util.Locale

/**
 * The shoeDetail is used only for the brand and shoe names in the analytics click. The list is
 * shown in the order given.
 */
class ShoeSalesInfoDialog(
    private val mContenxt: Context,
    private val shoeDetailSalesInfos: List<ShoeDetailSalesInfo>,
    private val shoeDetail: ShoeDetail,
) : BottomSheetDialog(mContenxt, R.style.Dialog_Fullscreen_Remove_Black_Line) {

    private val mAdapter: ShoeSaleAdapter by lazy { ShoeSaleAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = LayoutInflater.from(mContenxt).inflate(R.layout.shoe_sale_info_dialog, null)
        setContentView(inflate)
        val parent = inflate.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<RecyclerView>(R.id.rv_shoe_sale)!!.adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_shoe_sale)!!.layoutManager = LinearLayoutManager(mContenxt)
        // The sheet's height is measured later from this data, so the list must be filled before
        // that measurement.
        mAdapter.setNewData(shoeDetailSalesInfos)

        // Measuring with UNSPECIFIED gives the height of all the content, rows included. Used as
        // peekHeight, it makes the sheet open at that full height instead of the behavior's
        // default peek.
        parent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        behavior.peekHeight = parent.measuredHeight
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A sheet dragged down to hidden would otherwise leave the dialog showing with no
                // visible content. Dismissing it closes both.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dismiss()
        }

        // Only clicks on R.id.btn_buy arrive here, because that is the only child id registered in
        // onViewHolderCreated. Any other id falls through the when and does nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val shoeDetailSalesInfo = adapter.data[position] as ShoeDetailSalesInfo
            when (view.id) {
                R.id.btn_buy -> {
                    //记录购买按钮点击
                    AnalyticsManager.appClick(
                        "跑鞋详情页-购买-选择渠道", "", "",
                        shoeDetail.brandName,
                        shoeDetail.shoeName,
                        "",
                        shoeDetailSalesInfo.canalName
                    )

                    //京东、天猫各自跳转，优先使用优惠链接，其余渠道走路由
                    when (shoeDetailSalesInfo.shoeType) {
                        "京东" -> {
                            // A null or blank discountUrl falls back to canalUrl. In the "京东" and
                            // "天猫" branches, a null canalUrl is passed as an empty string.
                            if (shoeDetailSalesInfo.discountUrl.isNullOrBlank()) {
                                ShopJumpHelper.instance.openJd(mContenxt, shoeDetailSalesInfo.canalUrl ?: "")
                            } else {
                                ShopJumpHelper.instance.openJd(mContenxt, shoeDetailSalesInfo.discountUrl)
                            }
                        }
                        "天猫" -> {
                            if (shoeDetailSalesInfo.discountUrl.isNullOrBlank()) {
                                ShopJumpHelper.instance.openTmall(mContenxt, shoeDetailSalesInfo.canalUrl ?: "")
                            } else {
                                ShopJumpHelper.instance.openTmall(mContenxt, shoeDetailSalesInfo.discountUrl)
                            }
                        }
                        else -> {
                            if (shoeDetailSalesInfo.discountUrl.isNullOrBlank()) {
                                // In the route branch, canalUrl is passed unchanged, so it may be
                                // null.
                                GRouter.getInstance().startActivity(mContenxt, shoeDetailSalesInfo.canalUrl)
                            } else {
                                GRouter.getInstance().startActivity(mContenxt, shoeDetailSalesInfo.discountUrl)
                            }
                        }
                    }
                }
            }
        }

    }

    class ShoeSaleAdapter :
        BaseQuickAdapter<ShoeDetailSalesInfo, BaseViewHolder>(R.layout.shoe_sale_info_item) {

        /**
         * All prices are integers in hundredths and are shown with two decimals. For example,
         * canalPrice 29900 with discountPrice 5000 shows 299.00 struck through, a price of 249.00
         * and the coupon text "50优惠券". A discountPrice of 1550 shows "15.50优惠券" instead.
         */
        override fun convert(holder: BaseViewHolder, item: ShoeDetailSalesInfo, position: Int) {
            //第一项加上顶部间距
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // Holders are recycled, so a non-first row must have its margin reset to 0. Otherwise
            // it could keep the 16dp top margin it got while bound at position 0.
            if (holder.adapterPosition == 0) {
                layoutParams.topMargin = ScreenUtils.dpToPx(16f)
            } else {
                layoutParams.topMargin = 0
            }
            holder.itemView.layoutParams = layoutParams

            ImageLoader.display(item.canalImg, holder.getView(R.id.iv_logo))
            holder.setText(R.id.tv_canalName, item.canalName)
            val tvPrice = holder.getView<TextView>(R.id.tv_original_price)
            // OR-ing the flag leaves the other paint flags intact, and repeating it on each bind
            // has no further effect.
            tvPrice.paint.flags = tvPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

            val btnBuy = holder.getView<TextView>(R.id.btn_buy)
            if (item.discountPrice > 0) {
                btnBuy.setPadding(
                    ScreenUtils.dpToPx(10f),
                    ScreenUtils.dpToPx(3f),
                    ScreenUtils.dpToPx(10f),
                    ScreenUtils.dpToPx(3f),
                )
                // In this branch the coupon and original-price views get the opposite setGone flag
                // from the no-discount branch. The button padding also narrows from 20dp to 10dp,
                // which leaves room for the longer label.
                holder.setGone(R.id.tv_coupon, true)
                    .setGone(R.id.tv_original_price, true)
                    .setText(R.id.tv_original_price, String.format(Locale.CHINA, "%.2f", item.canalPrice / 100f))
                    .setText(R.id.tv_price, String.format(Locale.CHINA, "%.2f", (item.canalPrice - item.discountPrice) / 100f))
                    .setText(R.id.btn_buy, "领券购买")
                // Whole amounts drop the decimals: 5000 gives "50" rather than "50.00".
                if (item.discountPrice % 100 == 0) {
                    holder.setText(R.id.tv_coupon, "${item.discountPrice / 100}优惠券")
                } else {
                    holder.setText(R.id.tv_coupon, "${String.format(Locale.CHINA, "%.2f", item.discountPrice / 100f)}优惠券")
                }
            } else {
                btnBuy.setPadding(
                    ScreenUtils.dpToPx(20f),
                    ScreenUtils.dpToPx(3f),
                    ScreenUtils.dpToPx(20f),
                    ScreenUtils.dpToPx(3f),
                )
                holder.setGone(R.id.tv_coupon, false)
                    .setGone(R.id.tv_original_price, false)
                    .setText(R.id.btn_buy, "购买")
                    .setText(R.id.tv_price, String.format(Locale.CHINA, "%.2f", item.canalPrice / 100f))
            }
        }

        override fun onViewHolderCreated(holder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
            // Registering the button here, once per created holder, is what routes its clicks to
            // setOnItemChildClickListener in the dialog.
            holder.addOnClickListener(R.id.btn_buy)
        }
    }
}
