/*
 * A weighing summary card that inflates its layout and sends taps on the avatar and nickname to a
 * member-management dialog. It fills the time, nickname, body type, body score and main weight
 * reading from a WeighingData. bindWeighingData resets the weight fields and then fills them from
 * the item list. toggleWeighingViews switches between the empty-history text and the reading
 * views. The caller chooses which of the two to run and in what order, and setActivity must be
 * called before any tap.
 */
package co.evterix.ppscale.activity.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.util2.DateFormatter
import app.device.store.WeightFormatter2
import co.evterix.ppscale.R
import co.evterix.ppscale.activity.dialog.PPScaleMemberManageDialog
import co.evterix.ppscale.bean.WeighingData
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.android.synthetic.main.view_ppscale_data_all.view.*

class PPScaleDataAllView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    // Supplies the fragment manager for the dialog and stays null until setActivity is called.
    private var mActivity: FragmentActivity? = null
    // Holds only the most recently shown dialog, since each tap replaces it with a new instance.
    var mPPScaleSwitchMemberDialog: PPScaleMemberManageDialog? = null

    init {
        // Inflating into this view must come before initClickListeners, because the listeners look
        // up views from the inflated layout.
        inflate(context, R.layout.view_ppscale_data_all, this)
        initClickListeners()
    }

    fun setActivity(activity: FragmentActivity?) {
        mActivity = activity
    }

    // The avatar container, the avatar image and the nickname all open the same dialog.
    fun initClickListeners() {
        findViewById<LinearLayout>(R.id.view_avatar).setOnClickListener {
            showMemberManageDialog()
        }
        findViewById<SimpleDraweeView>(R.id.iv_user_avatar).setOnClickListener {
            showMemberManageDialog()
        }
        findViewById<TextView>(R.id.tv_user_nick).setOnClickListener {
            showMemberManageDialog()
        }
    }

    fun showMemberManageDialog() {
        mPPScaleSwitchMemberDialog = PPScaleMemberManageDialog()
        // Throws a NullPointerException if setActivity was never called or was given null.
        mPPScaleSwitchMemberDialog?.show(mActivity!!.supportFragmentManager, "ppscale")
    }

    private fun updateBodyInfo(weighingData: WeighingData) {
        // A null or empty body type is set to GONE, so it gives up its space instead of keeping
        // it.
        if (TextUtils.isEmpty(weighingData.bodyType)) {
            tv_body_type.visibility = View.GONE
        } else {
            tv_body_type.text = weighingData.bodyType
            tv_body_type.visibility = View.VISIBLE
        }

        // A score of zero or less shows the empty-score view and also hides the body type,
        // overriding the VISIBLE set just above.
        if (weighingData.bodyScore > 0) {
            tv_body_score.text = "${weighingData.bodyScore}"
            tv_body_score_title.visibility = View.VISIBLE
            tv_body_score.visibility = View.VISIBLE
            tv_body_score_empty.visibility = View.INVISIBLE
        } else {
            tv_body_score_title.visibility = View.INVISIBLE
            tv_body_score.visibility = View.INVISIBLE
            tv_body_score_empty.visibility = View.VISIBLE
            tv_body_type.visibility = View.INVISIBLE
        }
    }

    // Showing data leaves the body score views and body type alone, because updateBodyInfo sets
    // those; hiding clears all of them.
    fun toggleWeighingViews(hasWeighingData: Boolean) {
        if (!hasWeighingData) {
            tv_history_empty.visibility = View.VISIBLE
            tv_weight_time.visibility = View.INVISIBLE
            tv_weight.visibility = View.INVISIBLE
            tv_weight_unit.visibility = View.INVISIBLE
            tv_body_score_title.visibility = View.INVISIBLE
            tv_body_score.visibility = View.INVISIBLE
            tv_body_score_empty.visibility = View.INVISIBLE
            tv_body_type.visibility = View.INVISIBLE
            iv_change_tip.visibility = View.INVISIBLE
            tv_change_tip.visibility = View.INVISIBLE
        } else {
            tv_history_empty.visibility = View.INVISIBLE
            tv_weight_time.visibility = View.VISIBLE
            tv_weight.visibility = View.VISIBLE
            tv_weight_unit.visibility = View.VISIBLE
            iv_change_tip.visibility = View.VISIBLE
            tv_change_tip.visibility = View.VISIBLE
        }
    }

    fun bindWeighingData(weighingData: WeighingData) {
        // createTime is in seconds, so it is multiplied by 1000 to get milliseconds; zero or
        // negative falls back to the current time.
        if (weighingData.createTime > 0) {
            tv_weight_time.text =
                DateFormatter.getDateFormat("MM.dd HH:mm").format(weighingData.createTime * 1000L)
        } else {
            tv_weight_time.text =
                DateFormatter.getDateFormat("MM.dd HH:mm").format(System.currentTimeMillis())
        }
//有数据的时候显示tvWeightTime
        tv_user_nick.text = weighingData.nick
        updateBodyInfo(weighingData)
        // Resets the reading first, so a list with no items leaves the time hidden, the weight as
        // "--", and no tip or arrow from an earlier binding.
        tv_weight_time.visibility = View.GONE
        tv_weight.text = "--"
        tv_change_tip.text = ""
        iv_change_tip.visibility = View.GONE

        val itemVoList = weighingData.itemVoList
        if (!itemVoList.isNullOrEmpty()) {
            // last item of type 1, falling back to the first item
            var nowIndex = 0
            // For item types [2, 1, 3, 1] this picks index 3; for [2, 3] it stays at 0.
            for (index in 0 until itemVoList.size) {
                if (itemVoList[index].itemType == 1) {
                    nowIndex = index
                }
            }
            tv_weight_time.visibility = View.VISIBLE
            tv_weight.text =
                WeightFormatter2.formatWeight(itemVoList[nowIndex].itemValue)
            tv_weight_unit.text = itemVoList[nowIndex].itemUnit
            tv_change_tip.text = itemVoList[nowIndex].itemCompareExplain
            // Only 0 (red) and 2 (green) show an arrow; any other value keeps the arrow GONE from
            // the reset above.
            when (itemVoList[nowIndex].itemArrowPoint) {
                0 -> {
                    iv_change_tip.setImageResource(R.drawable.icon_ppscale_arrow_red)
                    iv_change_tip.visibility = View.VISIBLE
                }
                2 -> {
                    iv_change_tip.setImageResource(R.drawable.icon_ppscale_arrow_green)
                    iv_change_tip.visibility = View.VISIBLE
                }
            }
        }
    }


}
