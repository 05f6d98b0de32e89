/*
 * Binds trial activity entries to cards and routes taps on them. Each card shows the name, the
 * quantity limit, and a date range from application start to refund end. It also shows a badge
 * whose look depends on the status given to the constructor, and an action button styled by the
 * item's btnStatus. A tap parses the item's route jump: a message-style result is shown as a
 * toast, and anything else goes to the router.
 */
package co.evterix.shoe.trial.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.Toast
import app.core.route.jump.RouteJumpParser
import app.util2.DateFormatter
import app.util2.ResourceUtils
import co.evterix.shoe.R
import co.evterix.shoe.trial.bean.TrialPastActivityInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.grouter.GRouter

/**
 * mStatus is fixed per adapter, and the default 0 gives every card the active badge.
 */
class TrialActivityAdapter(private val mStatus: Int = 0) :
    BaseQuickAdapter<TrialPastActivityInfo, BaseViewHolder>(R.layout.item_trial_shoe_start) {
    companion object {
        const val ACTIVITY_HISTAOTY_STATUS = 1
        const val ACTIVITY_STATUSING = 2
    }

    override fun convert(holder: BaseViewHolder, item: TrialPastActivityInfo, position: Int) {

        holder.setText(R.id.tv_trial_start_title, item.activityName)

        holder.setText(R.id.tv_trial_limit, "限量${item.goodsSum}")

        // Timestamps are in seconds and are converted to Long before being multiplied by 1000, so
        // the formatter gets milliseconds; 1,600,000,000 becomes 1,600,000,000,000.
        holder.setText(
            R.id.tv_trial_time, DateFormatter.formatDate(item.applyStartTime.toLong() * 1000) +
                    " 至 " + DateFormatter.formatDate(item.refundEndTime.toLong() * 1000)
        )

        // Only status 1 marks cards as ended, and any other value shows the active badge. That
        // branch sets no text color, so the label keeps its current one.
        if (ACTIVITY_HISTAOTY_STATUS == mStatus) {
            holder.setText(R.id.tv_start_trialing, "已结束")
            holder.setTextColor(R.id.tv_start_trialing, ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
            holder.setBackgroundRes(R.id.tv_start_trialing, R.drawable.shape_trial_end)
        } else {
            holder.setText(R.id.tv_start_trialing, "活动中")
            holder.setBackgroundRes(R.id.tv_start_trialing, R.drawable.shape_trial_start)
        }
        holder.setText(R.id.tv_trial_apply, item.btnDesc)
        // Codes 1, 3 and 5 share the filled style, 4, 6, 8 and 9 share the grey style, and 2 and 7
        // each have their own. Any other code sets neither, so a recycled view keeps its previous
        // look.
        when(item.btnStatus){
            1 -> {
                holder.setBackgroundRes(R.id.tv_trial_apply, R.drawable.shape_trial_pay)
                holder.setTextColor(R.id.tv_trial_apply,ResourceUtils.getColor(R.color.white))
            }
            2 -> {
                holder.setBackgroundRes(R.id.tv_trial_apply,R.drawable.shape_trial_apply)
                holder.setTextColor(R.id.tv_trial_apply, Color.parseColor("#FF2244"))

            }
            3 -> {
                holder.setBackgroundRes(R.id.tv_trial_apply, R.drawable.shape_trial_pay)
                holder.setTextColor(R.id.tv_trial_apply,ResourceUtils.getColor(R.color.white))
            }
            4 -> {
                holder.setBackgroundRes(R.id.tv_trial_apply, R.drawable.shape_trial_no_apply)
                holder.setTextColor(R.id.tv_trial_apply, ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
            }
            5 -> {
                holder.setBackgroundRes(R.id.tv_trial_apply, R.drawable.shape_trial_pay)
                holder.setTextColor(R.id.tv_trial_apply,ResourceUtils.getColor(R.color.white))
            }
            6 -> {
                holder.setBackgroundRes(R.id.tv_trial_apply, R.drawable.shape_trial_no_apply)
                holder.setTextColor(R.id.tv_trial_apply, ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
            }
            7 -> {
                holder.setBackgroundRes(R.id.tv_trial_apply, R.drawable.shape_trial_applying)
                holder.setTextColor(R.id.tv_trial_apply, Color.parseColor("#0DC87F"))
            }
            8 -> {
                holder.setBackgroundRes(R.id.tv_trial_apply, R.drawable.shape_trial_no_apply)
                holder.setTextColor(R.id.tv_trial_apply, ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
            }
            9 -> {
                holder.setBackgroundRes(R.id.tv_trial_apply, R.drawable.shape_trial_no_apply)
                holder.setTextColor(R.id.tv_trial_apply, ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
            }
        }
        // Glide loads the image asynchronously into the card image view.
        Glide.with(mContext).load(item.activityImg).into(holder.getView<ImageView>(R.id.tv_trial_start_img))
    }


    override fun onItemClick(holder: BaseViewHolder, item: TrialPastActivityInfo, position: Int) {

        val parse = RouteJumpParser.parse(item.routeJump)

        // The message text runs from two characters after the first '=' to just before the last
        // character, so message="Closed" yields Closed. A null parse result skips this branch and
        // reaches the router.
        if (parse?.contains("message") == true) {
            Toast.makeText(
                mContext,
                parse.substring(parse.indexOf("=") + 2, parse.length - 1),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        GRouter.getInstance().startActivity(mContext, parse)

    }

}
