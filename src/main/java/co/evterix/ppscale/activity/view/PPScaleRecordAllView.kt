/*
 * A record row that inflates its own layout at construction. bindData fills the time, body type,
 * body score and weight from one WeighingData. The score decides whether the score views or an
 * empty placeholder are shown.
 */
package co.evterix.ppscale.activity.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.device.store.WeightFormatter2
import app.util2.DateFormatter
import co.evterix.ppscale.R
import co.evterix.ppscale.bean.WeighingData

class PPScaleRecordAllView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_ppscale_record_all, this)
    }

    fun bindData(data: WeighingData) {

        if (data.createTime > 0) {
            // createTime is in seconds, so it is scaled to milliseconds; for example, 1700 becomes
            // 1,700,000 ms. A value of zero or less leaves the time view as it was.
            findViewById<TextView>(R.id.tv_weight_time).text = DateFormatter.getDateFormat("MM.dd HH:mm").format(data.createTime * 1000L)
        }
        if (!TextUtils.isEmpty(data.bodyType)) {
            findViewById<TextView>(R.id.tv_body_type).run {
                text = data.bodyType
                visibility = View.VISIBLE
            }
        }
        // A score of 0 counts as no score. The else branch then also hides the body type,
        // overriding any visibility set just above, and shows the empty placeholder instead.
        if (data.bodyScore != 0) {
            findViewById<TextView>(R.id.tv_body_score).run {
                text = data.bodyScore.toString()
            }
            findViewById<TextView>(R.id.tv_body_score_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_body_score).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_body_score_empty).visibility = View.GONE

        } else {
            findViewById<TextView>(R.id.tv_body_score_title).visibility = View.GONE
            findViewById<TextView>(R.id.tv_body_score).visibility = View.GONE
            findViewById<TextView>(R.id.tv_body_type).visibility = View.GONE

            findViewById<TextView>(R.id.tv_body_score_empty).visibility = View.VISIBLE
        }
        // Only the first item supplies the weight and unit. A null or empty list leaves both views
        // unchanged.
        data.itemVoList?.takeIf {
            it.isNotEmpty()
        }?.let { items ->
            findViewById<TextView>(R.id.tv_weight).run {
                text = WeightFormatter2.formatWeight(items[0].itemValue)
            }
            findViewById<TextView>(R.id.tv_weight_unit).run {
                text = items[0].itemUnit
            }
        }
    }
}
