/*
 * Draws a radar chart that compares up to two shoes and the user's own profile on three axes, and
 * fills the user-card part of the same layout. updateDetection builds one three-value series for
 * each source. It scales every score by 5 and leaves a series empty when all three of its scores
 * are zero. It hides the whole view when no series has data; otherwise it turns off the chart
 * region, frame, legend dot and label of each empty series before handing all three series to the
 * radar. bindUserCard sets the nickname, shows the radar section only for a complete card, and
 * wires the edit button to open a prefilled card-editing screen.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.equipment.R
import co.evterix.equipment.bean.ContrastDetailBean
import co.evterix.equipment.bean.ContrastShoeInfo
import co.evterix.equipment.bean.UserShoesCard
import co.evterix.equipment.widget.EquipmentRadarView
import com.grouter.GActivityCenter

class ContrastShoeDetectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with this view as the parent makes every findViewById call below resolve
        // against the inflated children, so this must run before either method is called.
        View.inflate(context, R.layout.view_contrast_shoe_detection, this)
    }
    fun updateDetection(data: ContrastDetailBean) {

        // The label order must match the value order in each series array: support first, then
        // rebound, then damping.
        val shoeLabels  = arrayOf("支撑","回弹","缓震")
        // An empty array marks a series as absent; it is replaced only when at least one of its
        // three scores is nonzero.
        var shoeData    = doubleArrayOf()
        var shoe2Data   = doubleArrayOf()
        var userData    = doubleArrayOf()
        if (!data.pidInfo.isNullOrEmpty()){
            // Each list entry is cast, so any element that is not a ContrastShoeInfo throws
            // ClassCastException here.
            val contrastShoeInfo = data.pidInfo[0] as ContrastShoeInfo
            this.findViewById<TextView>(R.id.tv_shoe_name).text = contrastShoeInfo.name.toString()
            if (contrastShoeInfo.support!=0f || contrastShoeInfo.rebound!=0f || contrastShoeInfo.damping!=0f){
                // Scores are multiplied by 5 for the chart, so support 0.8, rebound 0.6 and
                // damping 0 become 4.0, 3.0 and 0.0.
                shoeData = doubleArrayOf(contrastShoeInfo.support * 5.0,contrastShoeInfo.rebound * 5.0,contrastShoeInfo.damping * 5.0)
            }
            // Only the first two entries are read; entries from index 2 onward are ignored.
            if (data.pidInfo.size > 1){
                val contrastShoeInfo2 = data.pidInfo[1] as ContrastShoeInfo
                this.findViewById<TextView>(R.id.tv_shoe2_name).text = contrastShoeInfo2.name.toString()
                if (contrastShoeInfo2.support!=0f || contrastShoeInfo2.rebound!=0f || contrastShoeInfo2.damping!=0f){
                    shoe2Data = doubleArrayOf(contrastShoeInfo2.support * 5.0,contrastShoeInfo2.rebound * 5.0,contrastShoeInfo2.damping * 5.0)
                }
            }
        }
        // A null userInfo leaves userData empty, which hides the third series and the nickname
        // label below.
        data.userInfo?.let {
            if (it.support!=0f || it.rebound!=0f || it.damping!=0f){
                userData = doubleArrayOf(it.support * 5.0,it.rebound * 5.0,it.damping * 5.0)
            }
        }
        // With no series at all, the radar is never given data and the whole view collapses.
        if (shoeData.isEmpty() && shoe2Data.isEmpty() && userData.isEmpty()){
            visibility = View.GONE
        } else {
            // Series 1 pairs with the red legend dot, series 2 with blue and the user series with
            // yellow.
            if (shoeData.isEmpty()){
                this.findViewById<EquipmentRadarView>(R.id.view_radar).setRegion1Enable(false)
                this.findViewById<EquipmentRadarView>(R.id.view_radar).setActualframe1Enable(false)
                this.findViewById<View>(R.id.dot_red).visibility = View.GONE
                this.findViewById<TextView>(R.id.tv_shoe_name).visibility = View.GONE
            }
            if (shoe2Data.isEmpty()){
                this.findViewById<EquipmentRadarView>(R.id.view_radar).setRegion2Enable(false)
                this.findViewById<EquipmentRadarView>(R.id.view_radar).setActualframe2Enable(false)
                this.findViewById<View>(R.id.dot_blue).visibility = View.GONE
                this.findViewById<TextView>(R.id.tv_shoe2_name).visibility = View.GONE
            }
            if (userData.isEmpty()){
                this.findViewById<EquipmentRadarView>(R.id.view_radar).setRegion3Enable(false)
                this.findViewById<EquipmentRadarView>(R.id.view_radar).setActualframe3Enable(false)
                this.findViewById<View>(R.id.dot_yellow).visibility = View.GONE
                this.findViewById<TextView>(R.id.tv_nick).visibility = View.GONE
            }
            // All three arrays are passed in a fixed position, even when empty, so each series
            // keeps its slot in the chart.
            this.findViewById<EquipmentRadarView>(R.id.view_radar).setTripleSeries(shoeLabels,shoeData,shoe2Data,userData)
        }
    }
    fun bindUserCard(data: UserShoesCard) {
        this.findViewById<TextView>(R.id.tv_nick).text = data.nick

        // A completeness of 80 hides the radar container and both detection texts; 100 or more
        // shows them.
        if (data.completeness < 100){
            findViewById<ConstraintLayout>(R.id.cl_radar).visibility = View.GONE
            this.findViewById<TextView>(R.id.tv_shoe_detection).visibility = View.GONE
            this.findViewById<TextView>(R.id.tv_shoe_detection_tip).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_radar).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id.tv_shoe_detection).visibility = View.VISIBLE
            this.findViewById<TextView>(R.id.tv_shoe_detection_tip).visibility = View.VISIBLE
        }
        // Each bind replaces the listener, which captures the card passed in at that moment.
        findViewById<TextView>(R.id.tv_to_edit).setOnClickListener {
            AnalyticsManager.appClick("匹配度详情页-修改跑鞋卡")
            GActivityCenter.EQSelectCardStep1Activity()
                .gender(data.sex)
                .height(data.height)
                .weight(data.weight)
                .weekRun(data.weekRunVolume)
                .speed(data.avgRate)
                .health(data.health)
                .place(data.place)
                .footType(data.footType)
                .runStyle(data.runStyle).start(context)
        }
    }
}
