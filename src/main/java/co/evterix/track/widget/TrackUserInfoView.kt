/*
 * Displays three user totals, each a value paired with a label, in one summary strip. The
 * constructor inflates the layout into this view, caches the six TextViews and gives the three
 * values a number typeface. bindData then sets the label text, formats and fills the values, and
 * applies the blue gradient style.
 */
package co.evterix.track.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.track.R
import co.evterix.track.ui.TextGradients
import app.util2.DistanceFormatter
import app.util2.FontUtils

/**
 * 个人信息汇总条
 *
 * 三组数值，每组：数字 + 标签。
 *
 * 方法：
 * - [bindData] 统一数据绑定
 *
 * 统计指标（顺序）：
 * 1. 累计里程(km) → allMeter
 * 2. 总消耗(kcal) → allCalorie / 1000
 * 3. 悦力值       → allPoints
 */
class TrackUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Value views, one per statistic; the matching label views follow in the same order.
     */
    private val tvText1: TextView
    private val tvText2: TextView
    private val tvText3: TextView
    private val tvLabel1: TextView
    private val tvLabel2: TextView
    private val tvLabel3: TextView

    init {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.track_user_info_view, this)
        tvText1 = findViewById(R.id.tv_text_1)
        tvText2 = findViewById(R.id.tv_text_2)
        tvText3 = findViewById(R.id.tv_text_3)
        tvLabel1 = findViewById(R.id.tv_text_1_label)
        tvLabel2 = findViewById(R.id.tv_text_2_label)
        tvLabel3 = findViewById(R.id.tv_text_3_label)

        // 数值使用数字字体
        tvText1.typeface = FontUtils.getNumberTypeface()
        tvText2.typeface = FontUtils.getNumberTypeface()
        tvText3.typeface = FontUtils.getNumberTypeface()
    }

    /**
     * 绑定个人统计数据
     *
     * @param allMeter   累计里程（米）
     * @param allCalorie 总消耗（卡路里），显示为 kcal
     * @param allPoints  悦力值总计
     */
    fun bindData(allMeter: Int, allCalorie: Int, allPoints: Int) {
        // 标签
        tvLabel1.text = "累计里程(km)"
        tvLabel2.text = "总消耗(kcal)"
        tvLabel3.text = "悦力值"

        // 数值转换
        tvText1.text = DistanceFormatter.formatMeterToKm(allMeter)
        // Integer division truncates: allCalorie 2500 shows "2", and any value under 1000 shows
        // "0".
        tvText2.text = (allCalorie / 1000).toString()
        tvText3.text = allPoints.toString()

        // 数值样式
        TextGradients.apply {
            // The style is applied again on every bindData call.
            applyBlueStyle(tvText1)
            applyBlueStyle(tvText2)
            applyBlueStyle(tvText3)
        }
    }
}
