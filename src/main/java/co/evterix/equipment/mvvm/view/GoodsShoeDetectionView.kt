/*
 * Shows a radar chart comparing an item's three attributes with the user's values, along with the
 * shoe name and nick. bindData feeds the chart and text. bindUserCard shows or hides the radar
 * block by card completeness and wires the edit link to open the card editor. The two methods
 * touch separate views, so they can run in either order.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.equipment.R
import co.evterix.equipment.bean.GoodMatchInfo
import co.evterix.equipment.bean.UserShoesCard
import com.grouter.GActivityCenter
import kotlinx.android.synthetic.main.view_goods_shoe_detection.*

class GoodsShoeDetectionView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context, attr, defStyleAttr
    ) {
        inflate(getContext(), R.layout.view_goods_shoe_detection, this)
    }

    fun bindData(data: GoodMatchInfo) {
        // Each value is multiplied by 5.0 before plotting, so 0.6 is drawn as 3.0. The first array
        // holds the item's values and the second the user's, matched by index to the three labels.
        view_radar.setDoubleSeries(
            arrayOf("支撑", "回弹", "缓震"), doubleArrayOf(
                data.support * 5.0,
                data.rebound * 5.0,
                data.damping * 5.0
            ), doubleArrayOf(
                data.userSupport * 5.0,
                data.userRebound * 5.0,
                data.userDamping * 5.0
            )
        )

        tv_shoe_name.text = data.name.toString()
        tv_nick.text = data.nick
    }

    fun bindUserCard(data: UserShoesCard) {
        // The radar, title and tip show only at a completeness of 100 or more; at 99, all three
        // are hidden.
        if (data.completeness < 100) {
            cl_radar.visibility = View.GONE
            tv_shoe_detection.visibility = View.GONE
            tv_shoe_detection_tip.visibility = View.GONE
        } else {
            cl_radar.visibility = View.VISIBLE
            tv_shoe_detection.visibility = View.VISIBLE
            tv_shoe_detection_tip.visibility = View.VISIBLE
        }
        // Each call replaces the listener, so a tap uses the card from the latest bindUserCard
        // call.
        tv_to_edit.setOnClickListener {
            AnalyticsManager.appClick("匹配度详情页-修改跑鞋卡")
            // open the card editor prefilled with the current card values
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
}
