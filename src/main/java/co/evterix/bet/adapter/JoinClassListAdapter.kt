/*
 * Binds each joined-class record to a list row. It loads a cover image with cropped, rounded
 * corners and shows the title, a completion count and a progress bar. It shows or hides two badge
 * icons, then sets the action button's label and enabled state from the record's flags. convert
 * runs for every row, and applyButtonStyle gives the button one of two looks that match its
 * enabled state.
 */
package co.evterix.bet.adapter

import android.graphics.Bitmap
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JoinClassListAdapter : BaseQuickAdapter<UserJoinClassBean, BaseViewHolder>(R.layout.item_bet_class_list_join) {

    /**
     * Built once and shared by all rows: the image is center-cropped first, then given 8dp rounded
     * corners.
     */
    private val imageTransform = MultiTransformation<Bitmap>(
            CenterCrop(),
            RoundedCornersTransformation(ScreenUtils.dpToPx(8f))
    )

    override fun convert(holder: BaseViewHolder, item: UserJoinClassBean, position: Int) {
        Glide.with(mContext)
            .load(item.coverImgUrl)
            .apply(RequestOptions.bitmapTransform(imageTransform).placeholder(R.drawable.ico_crew_default).error(R.drawable.ico_crew_default))
            .into(holder.getView<ImageView>(R.id.iv_logo))
        
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, "已完成 ${item.completeNum}/${item.checkinTimes}")
        
        val pb = holder.getView<ProgressBar>(R.id.pb)
        // Float division keeps fractional progress, for example 3 of 10 check-ins gives 30.
        pb.progress = (item.completeNum.toFloat() / item.checkinTimes * 100).toInt()

        // The second argument decides whether each badge is shown or gone.
        holder.setGone(R.id.iv_sponsor, item.userSponsorPoints > 0)
              .setGone(R.id.iv_official, item.classType == 2)
              
        val btnRun = holder.getView<TextView>(R.id.btn_run)
        // The first matching branch wins, so full completion outranks today's check-in, which
        // outranks the not-started statuses 31 and 21.
        when {
            item.isTotalComplete == 1 -> {
                if (item.isAdvanceGraduate == 1) {
                    btnRun.text = "待结算"
                    btnRun.isEnabled = false
                    applyButtonStyle(false, btnRun)
                } else {
                    btnRun.text = "去毕业"
                    btnRun.isEnabled = true
                    applyButtonStyle(true, btnRun)
                }
            }
            item.todayComplete == 1 -> {
                btnRun.text = "已打卡"
                btnRun.isEnabled = false
                applyButtonStyle(false, btnRun)
            }
            item.classStatus == 31 || item.classStatus == 21 -> {
                btnRun.text = "未开始"
                btnRun.isEnabled = false
                applyButtonStyle(false, btnRun)
            }
            else -> {
                btnRun.text = "去打卡"
                btnRun.isEnabled = true
                applyButtonStyle(true, btnRun)
            }
        }
    }

    /**
     * The highlighted style is a centered button with a background. The plain style has no
     * background and aligns its text to the right, like a status label.
     */
    fun applyButtonStyle(isHighlight: Boolean, btnRun: TextView) {
        if (isHighlight) {
            btnRun.setBackgroundResource(R.drawable.shape_dark_button_secondary_12)
            btnRun.setTextColor(ResourceUtils.getColor(R.color.white))
            btnRun.gravity = android.view.Gravity.CENTER
        } else {
            btnRun.background = null
            btnRun.setTextColor(ResourceUtils.getColor(R.color.TextTertiary))
            btnRun.gravity = android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.RIGHT
        }
    }
}
