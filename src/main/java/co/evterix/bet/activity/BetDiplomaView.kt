/*
 * Renders a class completion certificate. The layout is inflated at construction, and bindDiploma
 * then fills it from a BetClassDiploma and an avatar bitmap. The type argument selects one of two
 * variants, which differ in the divide label and value and in whether the generate time is read as
 * seconds or milliseconds.
 */
package co.evterix.bet.activity

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.util2.AmountFormatter
import app.util2.DateFormatter
import app.util2.DistanceUtils
import app.util2.ScreenUtils

import co.evterix.bet.R
import co.evterix.bet.bean.BetClassDiploma

import com.facebook.drawee.view.SimpleDraweeView

/**
 * 结营证书
 */
class BetDiplomaView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_bet_diploma, this)
    }

    /**
     * Type 0, the default, gives the monetary variant; any other value gives the points variant.
     */
    fun bindDiploma(diploma: BetClassDiploma, bitmap: Bitmap, type: Int = 0) {
        val viewHeight = ScreenUtils.dpToPx(600f) // 600dp
        val height = ScreenUtils.getScreenHeight(context)
        // On screens taller than 600dp the view is capped at 600dp, and shorter screens keep their
        // current params. The new params assume a FrameLayout parent.
        if (height > viewHeight) {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight)
        }

        // Every view is looked up by id on each bind, so the layout must contain all of these ids.
        findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageBitmap(bitmap)
        findViewById<TextView>(R.id.tv_user_name).text = diploma.nick
        findViewById<TextView>(R.id.tv_class_name).text = diploma.classTitle

        findViewById<TextView>(R.id.tv_num_mileage).text = DistanceUtils.formatMeters(diploma.checkinTotalMeter.toDouble())
        findViewById<TextView>(R.id.tv_num_ranking).text = "${diploma.rank}"
        findViewById<TextView>(R.id.tv_num_participants).text =
            "${diploma.classPartinNum}"// 参与人数
        findViewById<TextView>(R.id.tv_num_completed).text =
            "${diploma.classCompleteNum}"

        if (type == 0) {
            findViewById<TextView>(R.id.tv_agreed_share_money).text =
                AmountFormatter.format(diploma.divideAmount.toLong()) // 约定分成金额
            findViewById<TextView>(R.id.tvDivide).text = "约定分成"
        } else {
            findViewById<TextView>(R.id.tv_agreed_share_money).text =
                "${diploma.totalDividePoints}" // 悦力值分成
            findViewById<TextView>(R.id.tvDivide).text = "悦力值分成"
        }
        findViewById<TextView>(R.id.tv_num).text = "${diploma.totalPartinFrequency}"

        findViewById<TextView>(R.id.tv_headmaster_name).text = "班主任：${diploma.classMasterNick}"
        // The formatter takes milliseconds, so the type 0 value is multiplied by 1000, e.g.
        // 1700000000 becomes 1700000000000.
        if (type == 0) {// 结营时间（秒）
            findViewById<TextView>(R.id.tv_date).text =
                DateFormatter.getDateFormat("yyyy年MM月dd日").format(diploma.diplomaGenerateTime * 1000L)
        } else {// 结营时间（毫秒）
            findViewById<TextView>(R.id.tv_date).text =
                DateFormatter.getDateFormat("yyyy年MM月dd日").format(diploma.diplomaGenerateTime)
        }
    }
}
