/*
 * Shows a runner's shoe-card header: nickname, gender, height and weight, weekly volume and pace,
 * injury, running surface, gait, foot type and profile completeness. The constructor inflates the
 * layout, applies margins and binds the logged-in user's avatar and nickname. setShoeCardData then
 * fills the views from a UserShoesCard and stores it. Both click handlers read that stored card,
 * so until setShoeCardData has run they only show a toast. Once the card is set, they open the
 * card selection flow with it and finish the host Activity.
 */
package co.evterix.equipment.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.LoginUserHolder
import app.middleware.provider.ProviderRegistry
import app.util2.ScreenUtils
import equipment.card.EquipmentCardNavigator
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.equipment.R
import co.evterix.equipment.bean.UserShoesCard
import com.grouter.GActivityCenter
import kotlinx.android.synthetic.main.shoe_card_header.*

class ShoeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Stays null until setShoeCardData runs; the click handlers treat null as data not yet loaded.
    private var shoeCard: UserShoesCard? = null

    init {
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout, so the synthetic view references below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.shoe_card_header, this)
        background = ContextCompat.getDrawable(context, R.drawable.my_shoe_card_header_bg)
        // Sets full width with 16dp side margins and a 12dp top margin, replacing any layout
        // params a parent supplied from XML.
        val marginParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        marginParams.leftMargin = ScreenUtils.dpToPx(16f)
        marginParams.rightMargin = ScreenUtils.dpToPx(16f)
        marginParams.topMargin = ScreenUtils.dpToPx(12f)
        layoutParams = marginParams

        // Binds the avatar from the logged-in user's uid at 52dp. The nickname set after it is
        // only a placeholder, because setShoeCardData overwrites it with the card's nick.
        avatar.bindUser(ProviderRegistry.getUser().getUserById(LoginUserHolder.getInstance().uid), ScreenUtils.dpToPx(52f))
        avatar.setRoundBorderColor(Color.parseColor("#80FFFFFF"))
        tv_nick.text = LoginUserHolder.getInstance().nick
        setClickListeners()
    }

    private fun setClickListeners() {
        // Leads to card selection with the stored card. The cast below requires the view's context
        // to be an Activity, or it throws ClassCastException.
        btn_complete.setOnClickListener {
            val card = shoeCard
            if (card != null) {
                AnalyticsManager.appClick("我的跑鞋卡-完善资料")
                EquipmentCardNavigator.openCardSelect(context, card, true)
                (context as Activity).finish()
            } else {
                Toast.makeText(context, "当前网络不给力，请稍后再试", Toast.LENGTH_SHORT).show()
            }
        }
        // Rebuilds the first selection step from each stored card attribute, so the user edits
        // their current answers instead of starting empty.
        cl_perfect.setOnClickListener {
            val card = shoeCard
            if (card != null) {
                AnalyticsManager.appClick("我的跑鞋卡-编辑")
                GActivityCenter.EQSelectCardStep1Activity()
                    .gender(card.sex)
                    .height(card.height)
                    .weight(card.weight)
                    .weekRun(card.weekRunVolume)
                    .speed(card.avgRate)
                    .health(card.health)
                    .place(card.place)
                    .footType(card.footType)
                    .runStyle(card.runStyle)
                    .returnShoeCard(true)
                    .start(context)
                (context as Activity).finish()
            } else {
                Toast.makeText(context, "当前网络不给力，请稍后再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setShoeCardData(shoeCard: UserShoesCard) {
        this.shoeCard = shoeCard
        tv_nick.text = shoeCard.nick
        val sex = if (shoeCard.sex == 1) "女" else "男"
        // Any sex value other than 1 is shown with the second label, including unset values.
        tv_user_info.text = sex + " ▪ " + shoeCard.height + "cm ▪ " + shoeCard.weight + "kg"

        // Whole kilometres of the weekly volume; 0 when the value has no decimal point
        var weekRun = if (shoeCard.weekRunVolume.toString().contains(".")) {
            // Takes the text before the first dot. For example, a volume printing as 12.7 gives
            // 12, and one printing as 0.5 gives 0, which shows the no-data text.
            shoeCard.weekRunVolume.toString().split(".")[0].toInt()
        } else {
            0
        }
        if (weekRun == 0) {
            tv_run_info.text = "还没有跑步数据"
        } else {
            // The non-null assertion throws if avgRate is null while the weekly volume is
            // non-zero.
            val avgRate = shoeCard.avgRate!!
            var paceSeconds = "00"
            var paceMinutes = 0
            // Parses a minutes:seconds pace. For example, "5:30" becomes 5'30''. Input without a
            // colon falls back to 0'00'', and a non-numeric minutes part makes toInt throw.
            if (avgRate.isNotEmpty() && avgRate.contains(":")) {
                val parts = avgRate.split(":")
                if (parts.size > 1) {
                    paceMinutes = parts[0].toInt()
                    paceSeconds = parts[1]
                }
            }
            tv_run_info.text = "周跑量 " + weekRun + "km ▪ 预计配速 " + paceMinutes + "'" + paceSeconds + "''"
        }

        // None of the when blocks has an else branch, so a code outside the listed values leaves
        // the icon and text from the layout or from an earlier call.
        when (shoeCard.health) {
            0 -> {
                iv_body.setImageResource(R.drawable.icon_unhurt_white)
                tv_body.text = "未受伤"
            }
            1 -> {
                iv_body.setImageResource(R.drawable.icon_hurt_white)
                tv_body.text = "受过伤"
            }
        }

        when (shoeCard.place) {
            // Code 0 shows the question-mark placeholder icon with the category's own heading as
            // its label. The style and foot-type blocks below use the same pattern.
            0 -> {
                iv_milieu.setImageResource(R.drawable.icon_shoe_card_q)
                tv_milieu.text = "跑步环境"
            }
            1 -> {
                iv_milieu.setImageResource(R.drawable.icon_baiyou_white)
                tv_milieu.text = "沥青路面"
            }
            2 -> {
                iv_milieu.setImageResource(R.drawable.icon_shuini_white)
                tv_milieu.text = "水泥路面"
            }
            3 -> {
                iv_milieu.setImageResource(R.drawable.icon_sujiao_white)
                tv_milieu.text = "塑胶跑道"
            }
            4 -> {
                iv_milieu.setImageResource(R.drawable.icon_yueye_white)
                tv_milieu.text = "越野路面"
            }
        }

        when (shoeCard.runStyle) {
            0 -> {
                iv_style.setImageResource(R.drawable.icon_shoe_card_q)
                tv_style.text = "跑步风格"
            }
            1 -> {
                iv_style.setImageResource(R.drawable.icon_foot_outside_white)
                tv_style.text = "足外翻"
            }
            2 -> {
                iv_style.setImageResource(R.drawable.icon_foot_inside_white)
                tv_style.text = "足内翻"
            }
            3 -> {
                iv_style.setImageResource(R.drawable.icon_foot_card_normal_white)
                tv_style.text = "正常"
            }
        }

        when (shoeCard.footType) {
            0 -> {
                iv_foot_type.setImageResource(R.drawable.icon_shoe_card_q)
                tv_foot_type.text = "脚型"
            }
            1 -> {
                iv_foot_type.setImageResource(R.drawable.icon_foot_runing_card_normal_white)
                tv_foot_type.text = "正常足弓"
            }
            2 -> {
                iv_foot_type.setImageResource(R.drawable.icon_foot_card_high_white)
                tv_foot_type.text = "高足弓"
            }
            3 -> {
                iv_foot_type.setImageResource(R.drawable.icon_foot_card_level_white)
                tv_foot_type.text = "平足"
            }
            4 -> {
                iv_foot_type.setImageResource(R.drawable.icon_foot_card_low_white)
                tv_foot_type.text = "低足弓"
            }
        }

        // Below 100, the progress value and the edit prompt are shown. At 100 or more, the
        // cl_perfect panel and its edit click target become visible instead.
        if (shoeCard.completeness < 100) {
            tv_progress.text = shoeCard.completeness.toString()
            progress.setPercent(shoeCard.completeness)
            cl_to_edit.visibility = View.VISIBLE
            tv_perfect.visibility = View.GONE
            cl_perfect.visibility = View.GONE
        } else {
            cl_to_edit.visibility = View.GONE
            tv_perfect.visibility = View.VISIBLE
            cl_perfect.visibility = View.VISIBLE
        }
    }
}
