/*
 * Fills a two-shoe comparison card from a ContrastDetailBean. The first one or two entries of
 * pidInfo supply the shoe names and six grade scores, which become radar chart series. bindData
 * builds a shoe's score array only when all six scores are nonzero. It then picks a single or
 * double radar series based on which arrays are filled, hiding a missing shoe's name block, or the
 * whole view when neither shoe is scored.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.equipment.R
import co.evterix.equipment.bean.ContrastDetailBean
import co.evterix.equipment.widget.EquipmentRadarView

class ShoeContrastPerformanceView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    init {
        inflate(context, R.layout.view_shoe_contrast_performance, this)

    }

    fun bindData(data: ContrastDetailBean) {
        // Six axis labels, paired by position with the six values in each array built below, so
        // both must keep the same length and order.
        val keys = arrayOf("轻量", "美观", "抓地", "耐磨", "缓震", "透气")
        // An empty array means the shoe has no usable scores; the branch at the end picks the
        // chart layout from which arrays stay empty.
        var values1 = doubleArrayOf()
        var values2 = doubleArrayOf()
        if (!data.pidInfo.isNullOrEmpty()) {
            val shoeInfo1 = data.pidInfo!![0]
            findViewById<TextView>(R.id.tv_shoe1_name).text = shoeInfo1!!.name.toString()
            val shoeGrade1 = shoeInfo1.shoeGrade
            // A shoe is charted only if it has a grade and every one of its six scores is nonzero;
            // a single 0 leaves its array empty, as if it were unscored.
            if (shoeGrade1 != null && shoeGrade1.cushionScore != 0f && shoeGrade1.gripScore != 0f
                && shoeGrade1.lightScore != 0f && shoeGrade1.breathScore != 0f && shoeGrade1.wearScore != 0f && shoeGrade1.beautyScore != 0f ) {
                // Each score is scaled by 20, so a lightScore of 3.5 becomes 70.0 on its radar
                // axis.
                values1 = doubleArrayOf(
                    2 * shoeGrade1.lightScore.toDouble() * 10,
                    2 * shoeGrade1.beautyScore.toDouble() * 10,
                    2 * shoeGrade1.gripScore.toDouble() * 10,
                    2 * shoeGrade1.wearScore.toDouble() * 10,
                    2 * shoeGrade1.cushionScore.toDouble() * 10,
                    2 * shoeGrade1.breathScore.toDouble() * 10
                )
            }

            // The second shoe is read only when the list has at least two entries; any further
            // entries are ignored.
            if (data.pidInfo!!.size > 1) {
                val shoeInfo2 = data.pidInfo!![1]
                findViewById<TextView>(R.id.tv_shoe2_name).text = shoeInfo2!!.name.toString()
                val shoeGrade2 = data.pidInfo!![1]!!.shoeGrade
                if (shoeGrade2 != null && shoeGrade2.cushionScore != 0f && shoeGrade2.gripScore != 0f
                    && shoeGrade2.lightScore != 0f && shoeGrade2.breathScore != 0f && shoeGrade2.wearScore != 0f && shoeGrade2.beautyScore != 0f) {
                    values2 = doubleArrayOf(
                        2 * shoeGrade2.lightScore.toDouble()*10,
                        2 * shoeGrade2.beautyScore.toDouble()*10,
                        2 * shoeGrade2.gripScore.toDouble()*10,
                        2 * shoeGrade2.wearScore.toDouble()*10,
                        2 * shoeGrade2.cushionScore.toDouble()*10,
                        2 * shoeGrade2.breathScore.toDouble()*10)
                }
            }
        }

        if (values1.isNotEmpty() && values2.isNotEmpty()) {
            findViewById<EquipmentRadarView>(R.id.view_radar).setDoubleSeries(keys, values1, values2)
        } else if (values1.isNotEmpty() && values2.isEmpty()) {
            // Only shoe 1 is scored, so the second region and frame are turned off before the
            // single series is set, and shoe 2's name block is removed from the layout.
            findViewById<EquipmentRadarView>(R.id.view_radar).setRegion2Enable(false)
            findViewById<EquipmentRadarView>(R.id.view_radar).setActualframe2Enable(false)
            findViewById<EquipmentRadarView>(R.id.view_radar).setSingleSeries(keys, values1)
            findViewById<ConstraintLayout>(R.id.cl_shoe2).visibility = View.GONE
        } else if (values1.isEmpty() && values2.isNotEmpty()) {
            // Only shoe 2 is scored, so its values go in as the second series and shoe 1's region,
            // frame and name block are dropped.
            findViewById<EquipmentRadarView>(R.id.view_radar).setRegion1Enable(false)
            findViewById<EquipmentRadarView>(R.id.view_radar).setActualframe1Enable(false)
            findViewById<EquipmentRadarView>(R.id.view_radar).setDoubleSeries(keys, values2, values2)
            findViewById<ConstraintLayout>(R.id.cl_shoe1).visibility = View.GONE
        } else {
            // Neither shoe is scored, which includes a null or empty pidInfo, so the whole card is
            // hidden.
            this.visibility = View.GONE
        }
    }
}
