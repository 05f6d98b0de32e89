/*
 * Shows a RecyclerView list of shoe trial activities, one card per TrialPastActivityInfo, with
 * title, quantity, date range, a status tag, an action button and an image. setmTrialshoesStart
 * must be called first: it supplies the list, the host activity and a list-wide status, then
 * refreshes every row. onBindViewHolder fetches the row through getItem and hands it to the
 * holder's onBindView, which fills the card. A tap on a card converts that row's routeJump and
 * either shows a toast or opens the route through GRouter with the stored activity.
 */
package co.evterix.shoe.trial.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.evterix.shoe.R
import co.evterix.shoe.trial.bean.TrialPastActivityInfo
import com.bumptech.glide.Glide
import com.grouter.GRouter
import common.core.base.route.helper.RouteUtils
import common.core.base.utils.ResourceUtils
import common.core.base.utils.TimeUtils
import java.util.ArrayList

open class TrialStartAdapter : RecyclerView.Adapter<TrialStartAdapter.TrialStartHolder>() {

    /**
     * Backing list; the reference passed to setmTrialshoesStart is kept as is, so getItem and the
     * click handler read from it directly.
     */
    private var mTrialshoe: List<TrialPastActivityInfo> = ArrayList()
    private lateinit var mContext: FragmentActivity
    /**
     * List-wide status set by setmTrialshoesStart; every row gets the ended tag only when it
     * equals STATUS_ENDED, and any other value gets the ongoing tag.
     */
    private var mStatus = 0
    private var userStatus = 0

    companion object {
        const val STATUS_ENDED = 1
        const val STATUS_ONGOING = 2
    }

    inner class TrialStartHolder(parent: ViewGroup
    ) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trial_shoe_start, parent, false)) {

        private lateinit var mTrialShoe: TrialPastActivityInfo
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Reads the row at the holder's current adapter position, so the route matches
                    // the row shown when tapped.
                    val jumpUrl= RouteUtils.convert(mTrialshoe[adapterPosition].routeJump) //路由转换
                    if (jumpUrl != null && jumpUrl.contains("message")) {//含 message 时只提示消息，不跳转
                        // Shows the text between "=" and the last character: for a converted URL
                        // ending in message="Hi", indexOf("=") + 2 skips the "=" and the opening
                        // quote, and length - 1 drops the closing quote, giving Hi.
                        Toast.makeText(mContext, jumpUrl.substring(jumpUrl.indexOf("=") + 2, jumpUrl.length -1), Toast.LENGTH_SHORT).show()
                    } else {
                        // Any other non-message URL, including a null one, is passed to GRouter
                        // with the activity from setmTrialshoesStart.
                        GRouter.getInstance().startActivity(mContext, jumpUrl)
                    }
                }
            })
        }

        fun onBindView(trialShoe: TrialPastActivityInfo) {
            mTrialShoe = trialShoe
            itemView.findViewById<TextView>(R.id.tv_trial_start_title).text = trialShoe.activityName
            itemView.findViewById<TextView>(R.id.tv_trial_limit).text = "限量" + trialShoe.goodsSum
            // Start and end times are in seconds; toLong() comes before the multiply so that, for
            // example, 1600000000 becomes 1600000000000 ms without Int overflow.
            itemView.findViewById<TextView>(R.id.tv_trial_time).text =
                TimeUtils.formatTime(trialShoe.applyStartTime.toLong() * 1000) + " 至 " + TimeUtils.formatTime(trialShoe.refundEndTime.toLong() * 1000)
            if (STATUS_ENDED == mStatus) {
                itemView.findViewById<TextView>(R.id.tv_start_trialing).text = "已结束"
                itemView.findViewById<TextView>(R.id.tv_start_trialing).setTextColor(ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
                itemView.findViewById<TextView>(R.id.tv_start_trialing).setBackgroundResource(R.drawable.shape_trial_end)
            } else {
                itemView.findViewById<TextView>(R.id.tv_start_trialing).text = "活动中"
                itemView.findViewById<TextView>(R.id.tv_start_trialing).setBackgroundResource(R.drawable.shape_trial_start)
            }
            val button = itemView.findViewById<Button>(R.id.tv_trial_apply)
            button.text = trialShoe.btnDesc
            // Codes 1, 3 and 5 use the pay style with white text, 2 uses the apply style with red
            // text, 4, 6, 8 and 9 use the greyed no-apply style, and 7 uses the applying style
            // with green text. Any other code leaves the background and colour from the view's
            // previous binding.
            when (trialShoe.btnStatus) {
                1 -> {
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setBackgroundResource(R.drawable.shape_trial_pay)
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setTextColor(ResourceUtils.getColor(R.color.white))
                }
                2 -> {
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setBackgroundResource(R.drawable.shape_trial_apply)
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setTextColor(Color.parseColor("#FF2244"))
                }
                3 -> {
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setBackgroundResource(R.drawable.shape_trial_pay)
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setTextColor(ResourceUtils.getColor(R.color.white))
                }
                4 -> {
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setTextColor(ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setBackgroundResource(R.drawable.shape_trial_no_apply)
                }
                5 -> {
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setBackgroundResource(R.drawable.shape_trial_pay)
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setTextColor(ResourceUtils.getColor(R.color.white))
                }
                6 -> {
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setTextColor(ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setBackgroundResource(R.drawable.shape_trial_no_apply)
                }
                7 -> {
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setBackgroundResource(R.drawable.shape_trial_applying)
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setTextColor(Color.parseColor("#0DC87F"))
                }
                8 -> {
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setTextColor(ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setBackgroundResource(R.drawable.shape_trial_no_apply)
                }
                9 -> {
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setTextColor(ResourceUtils.getColor(R.color.ShoeTrialTextSecondary))
                    itemView.findViewById<Button>(R.id.tv_trial_apply).setBackgroundResource(R.drawable.shape_trial_no_apply)
                }
            }
            // Glide is tied to the stored activity, so loads follow that activity's lifecycle.
            Glide.with(mContext).load(trialShoe.activityImg).into(itemView.findViewById<ImageView>(R.id.tv_trial_start_img))
        }
    }

    fun getItem(position: Int): TrialPastActivityInfo? {
        // Returns null for an empty list; on a non-empty list, a position out of range throws.
        return mTrialshoe.takeIf { it.isNotEmpty() }?.get(position)
    }

    override fun getItemCount(): Int {
        // Yields the list size, which is 0 for an empty list.
        return mTrialshoe.takeIf { it.isNotEmpty() }?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrialStartHolder {
        return TrialStartHolder(parent)
    }

    override fun onBindViewHolder(holder: TrialStartHolder, position: Int) {
        // Binds only when getItem returns a row; a null result leaves the holder as it was.
        getItem(position)?.let {
            holder.onBindView(it)
        }
    }

    /**
     * Must run before any row binds, because onBindView and the click handler use the lateinit
     * mContext. A null context throws at the !! below. notifyDataSetChanged rebinds all rows, so a
     * new status reaches rows already on screen.
     */
    fun setmTrialshoesStart(mTrialshoes: List<TrialPastActivityInfo>, context: FragmentActivity?, status: Int) {
        mStatus = status
        mTrialshoe = mTrialshoes
        mContext = context!!
        notifyDataSetChanged()
    }
}
