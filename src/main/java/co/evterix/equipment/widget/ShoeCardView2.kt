/*
 * Inflates a shoe-card header into itself and shows one of two states per card. Below 100
 * completeness, the title and the subtitle prompt are visible; at 100 or more, the finished title
 * and the view-card link are visible. The view-card link opens the share screen with the last
 * recommend JSON that was set. The subtitle link logs a click, opens card selection and finishes
 * the host screen.
 */
package co.evterix.equipment.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.equipment.R
import co.evterix.equipment.bean.UserShoesCard
import com.grouter.GActivityCenter
import kotlinx.android.synthetic.main.shoe_card_header_2.view.*
import equipment.card.EquipmentCardNavigator

class ShoeCardView2 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null,
                                              @AttrRes defStyleAttr: Int = 0) : ConstraintLayout(context, attr, defStyleAttr) {
    /**
     * This value is read when the link is clicked, not when data is bound, so it may be set before
     * or after setShoeCardData.
     */
    private var mRecommendShoesJson: String? = null

    fun setRecommendShoesJson(json: String) {
        this.mRecommendShoesJson = json
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.shoe_card_header_2, this)
    }

    fun setShoeCardData(data: UserShoesCard) {
        if (data.completeness < 100) {
            tv_title.visibility = View.VISIBLE
            tv_subtilte.visibility = View.VISIBLE
            tv_title_perfect.visibility = View.GONE
            tv_look_shoe_card.visibility = View.GONE
        } else {
            tv_title.visibility = View.GONE
            tv_subtilte.visibility = View.GONE
            tv_title_perfect.visibility = View.VISIBLE
            tv_look_shoe_card.visibility = View.VISIBLE
        }
        //看我的跑鞋卡
        tv_look_shoe_card.setOnClickListener {
            GActivityCenter.ShoeCardShareActivity()
                    .mRecommendShoesJson(mRecommendShoesJson).start(context)

        }
        //去完善
        tv_subtilte.setOnClickListener {
            AnalyticsManager.appClick("我的跑鞋卡-完善资料")
            // The view's context must be an Activity, because it is cast and finished right after
            // this call.
            EquipmentCardNavigator.openCardSelect(context, data, true)
            (context as Activity).finish()
        }
    }
}
