/*
 * A card that compares two shoes' match scores, with links to a detail dialog and to completing
 * the user's shoe card. bindContrastDetail fills names and scores from the first two pidInfo
 * entries, marks the higher score, and hides the whole view when both are non-positive.
 * bindUserShoesCard stores the card, refreshes a dialog that is already showing, and wires both
 * click links. The detail dialog is built only after both beans are bound, and setActivity must be
 * called before the detail link is tapped.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.util2.FontUtils
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.equipment.R
import co.evterix.equipment.bean.ContrastDetailBean
import co.evterix.equipment.bean.UserShoesCard
import co.evterix.equipment.dialog.ShoeContrastMatchDialog
import com.grouter.GActivityCenter
import equipment.card.EquipmentCardNavigator
import kotlinx.android.synthetic.main.view_shoe_contrast_matching.view.*

class ShoeContrastMatchingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    @AttrRes
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    // Rebuilt on each tap of the detail link, and refreshed in place by bindUserShoesCard while
    // its dialog is showing.
    private var mContrastMatchDialog: ShoeContrastMatchDialog? = null
    private var mActivity: FragmentActivity? = null

    // This and userShoesCard must both be non-null before showContrastDialog will build a dialog.
    private var mContrastDetailBean: ContrastDetailBean? = null
    private var userShoesCard: UserShoesCard? = null

    init {
        inflate(context, R.layout.view_shoe_contrast_matching, this)
    }

    fun setActivity(activity: FragmentActivity?) {
        this.mActivity = activity
    }


    // Builds a new dialog from the current beans on each call. If either bean is still null, the
    // field is cleared and nothing shows. The isAdded check skips show when the dialog is already
    // attached.
    private fun showContrastDialog() {
        mContrastMatchDialog =
            if (mContrastDetailBean != null && userShoesCard != null) {
                ShoeContrastMatchDialog(mContrastDetailBean!!, userShoesCard!!)
            } else {
                null
            }
        if (mContrastMatchDialog != null && !mContrastMatchDialog!!.isAdded) {
            mContrastMatchDialog!!.show(mActivity!!.supportFragmentManager, "ContrastMatchDialog")
        }
    }

    fun bindContrastDetail(data: ContrastDetailBean) {
        this.mContrastDetailBean = data
        // The bean is stored before this return, so the dialog can still use it when pidInfo is
        // null. With a single entry, only the first shoe's views are filled.
        val pidInfo = data.pidInfo ?: return
        if (pidInfo.isNotEmpty()) {
            val first = pidInfo[0]
            tv_shoe1_name.text = "${first.name}"
            tv_shoe1_score.text = "${first.matchScore}"
            tv_shoe1_score.typeface = FontUtils.getNumberTypeface()
            tv_shoe1_score_unit.typeface = FontUtils.getNumberTypeface()
            val score1 = first.matchScore
            if (pidInfo.size > 1) {
                val data1 = pidInfo[1]
                tv_shoe2_name.text = "${data1.name}"
                tv_shoe2_score.text = "${data1.matchScore}"
                tv_shoe2_score.typeface = FontUtils.getNumberTypeface()
                tv_shoe2_score_unit.typeface = FontUtils.getNumberTypeface()
                // For example, 80 vs 65 shows only shoe 1's highlight. Equal scores leave both
                // highlights as they already were.
                if (score1 > data1.matchScore) {
                    tv_shoe1_score_height.visibility = VISIBLE
                    tv_shoe2_score_height.visibility = GONE
                } else if (score1 < data1.matchScore) {
                    tv_shoe1_score_height.visibility = GONE
                    tv_shoe2_score_height.visibility = VISIBLE
                }
                // A non-positive score overrides the highlight choice. For 0 vs 70, both
                // highlights become INVISIBLE and shoe 1's score and unit give way to its
                // placeholder.
                if (score1 <= 0 || data1.matchScore <= 0) {
                    tv_shoe1_score_height.visibility = INVISIBLE
                    tv_shoe2_score_height.visibility = INVISIBLE
                    if (score1 <= 0) {
                        tv_shoe1_score.visibility = INVISIBLE
                        tv_shoe1_score_unit.visibility = INVISIBLE
                        tv_shoe1_score_null.visibility = VISIBLE
                    }
                    if (data1.matchScore <= 0) {
                        tv_shoe2_score.visibility = INVISIBLE
                        tv_shoe2_score_unit.visibility = INVISIBLE
                        tv_shoe2_score_null.visibility = VISIBLE
                    }
                    // Only this branch changes the view's own visibility, and nothing here sets it
                    // back to VISIBLE.
                    if (score1 <= 0 && data1.matchScore <= 0) {
                        visibility = View.GONE
                    }
                }
            }

        }
    }

    fun bindUserShoesCard(data: UserShoesCard) {
        this.userShoesCard = data
        // Pushes the new card into an open dialog. A closed dialog instead gets fresh data when
        // the next tap rebuilds it.
        if (mContrastMatchDialog?.dialog?.isShowing == true && mContrastDetailBean != null && userShoesCard != null) {
            mContrastMatchDialog!!.bindData(mContrastDetailBean!!, userShoesCard!!)
        }
        // Listeners are replaced on every call and capture this call's card.
        tv_to_perfect.setOnClickListener {
            AnalyticsManager.appClick("跑鞋对比详情页-去完善")
            // A card below 100 completeness opens card selection. At 100 or above, the step-one
            // activity starts prefilled with the card's profile fields.
            if (data.completeness < 100) {
                EquipmentCardNavigator.openCardSelect(context, data, false)
            } else {
                GActivityCenter.EQSelectCardStep1Activity()
                    .gender(data.sex)
                    .height(data.height)
                    .weight(data.weight)
                    .weekRun(data.weekRunVolume)
                    .speed(data.avgRate)
                    .health(data.health)
                    .place(data.place)
                    .footType(data.footType)
                    .runStyle(data.runStyle)
                    .start(context)
            }
        }
        tv_look_matching_detail.setOnClickListener {
            showContrastDialog()
        }
    }

    // page tells which screen hosts this view
    fun setPageVisibility(page: Int) {
        // Values other than the two constants change nothing.
        when (page) {
            CONTRAST_DETAIL_ACTIVITY -> tv_look_matching_detail.visibility = View.VISIBLE
            CONTRAST_MATCHING_DIALOG -> {
                tv_shoe1_name.visibility = View.VISIBLE
                tv_shoe2_name.visibility = View.VISIBLE
            }
        }
    }

    companion object Constants {
        const val CONTRAST_DETAIL_ACTIVITY = 1
        const val CONTRAST_MATCHING_DIALOG = 2
    }
}
