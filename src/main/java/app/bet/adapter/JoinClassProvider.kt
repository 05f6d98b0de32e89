/*
 * Binds a joined-class row of view type 1. convert fills the cover, title, progress text and bar,
 * two badges and an action button. The button's label and enabled state come from the item's
 * completion and status flags, and applyButtonStyle switches its look. Clicking a row opens one of
 * two detail screens, chosen by classKind.
 */
package app.bet.adapter

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import co.evterix.base.widget.RoundedCornersTransformation
import co.evterix.bet.R
import co.evterix.bet.bean.UserJoinClassBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter

class JoinClassProvider : BaseItemProvider<UserJoinClassBean, BaseViewHolder>() {
    /**
     * Built once per provider in init and reused for every cover load. Each image is
     * centre-cropped first, then given rounded corners of 8 dp converted to pixels.
     */
    private val multiTransformation: MultiTransformation<Bitmap>

    init {
        multiTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(ScreenUtils.dpToPx(8f))
        )
    }

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_bet_class_join_event
    }

    override fun convert(
        holder: BaseViewHolder,
        item: UserJoinClassBean,
        position: Int
    ) {
        // The same default drawable shows while the cover loads and when loading fails.
        Glide.with(mContext)
            .load(item.coverImgUrl)
            .apply(
                RequestOptions.bitmapTransform(multiTransformation)
                    .placeholder(R.drawable.ico_crew_default)
                    .error(R.drawable.ico_crew_default)
            )
            .into(holder.getView<ImageView>(R.id.iv_logo))
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, "已完成 ${item.completeNum}/${item.checkinTimes}")
        // The percentage is completeNum over checkinTimes, truncated toward zero. For example, 3
        // of 7 gives 42. The float conversion stops integer division from flooring the ratio to 0.
        val pb = holder.getView<View>(R.id.pb) as ProgressBar
        //进度百分比
        pb.progress = (item.completeNum / item.checkinTimes.toFloat() * 100).toInt()

        // The sponsor badge shows only when userSponsorPoints is positive, and the official badge
        // only when classType is 2. Otherwise each badge is removed from the layout.
        holder.setGone(R.id.iv_sponsor, item.userSponsorPoints > 0)
            .setGone(R.id.iv_official, item.classType == 2)
        val btnRun = holder.getView<TextView>(R.id.btn_run)
        // States are checked in order. Fully complete with isAdvanceGraduate 1 gives a disabled
        // 待结算. Otherwise fully complete gives an enabled 去毕业. Not complete but checked in today
        // gives a disabled 已打卡. Then status 31 or 21 gives a disabled 未开始, and anything else gives
        // an enabled 去打卡.
        if (item.isTotalComplete == 1) {
            if (item.isAdvanceGraduate == 1) {
                btnRun.text = "待结算"
                btnRun.isEnabled = false
                applyButtonStyle(false, btnRun)
            } else {
                btnRun.text = "去毕业"
                btnRun.isEnabled = true
                 applyButtonStyle(true, btnRun)
            }
        } else {
            if (item.todayComplete == 1) {
                btnRun.text = "已打卡"
                btnRun.isEnabled = false
                applyButtonStyle(false, btnRun)
            } else {
                // Any classStatus other than 31 or 21, including values not listed here, enables
                // check-in.
                if (item.classStatus != 31 && item.classStatus != 21) {
                    btnRun.text = "去打卡"
                    btnRun.isEnabled = true
                    applyButtonStyle(true, btnRun)
                }else{
                    btnRun.text = "未开始"
                    btnRun.isEnabled = false
                    applyButtonStyle(false, btnRun)
                }
            }
        }
    }

    /**
     * Every branch in convert calls this, so background, text colour and gravity are all reset on
     * a recycled view. Highlighted buttons get the dark rounded background and centred white text.
     * Otherwise the background is cleared and TextTertiary text aligns right.
     */
    fun applyButtonStyle(isHighlight: Boolean, btnRun: TextView) {
        if (isHighlight) {
            btnRun.setBackgroundResource(R.drawable.shape_dark_button_secondary_12)
            btnRun.setTextColor(ResourceUtils.getColor(R.color.white))
            btnRun.gravity = Gravity.CENTER
        } else {
            btnRun.background = null
            btnRun.setTextColor(ResourceUtils.getColor(R.color.TextTertiary))
            btnRun.gravity = Gravity.RIGHT
        }
    }

    /**
     * The base handler runs first. classKind 1 opens the L1 detail screen, and any other value
     * opens the V2 screen. Both screens receive classId through differently named setters.
     */
    override fun onItemClick(
        holder: BaseViewHolder,
        item: UserJoinClassBean,
        position: Int
    ) {
        super.onItemClick(holder, item, position)
        if (item.classKind == 1) {
            GActivityCenter.BetClassDetailL1Activity()
                .classId(item.classId)
                .start(mContext)
        } else {
            GActivityCenter.BetClassDetailV2Activity()
                .class_id(item.classId)
                .start(mContext)
        }
    }
}
