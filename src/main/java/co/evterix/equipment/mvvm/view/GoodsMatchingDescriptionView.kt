/*
 * Fills the matching-description layout with a GoodMatchInfo's score and name. It applies the
 * FontUtils.f() typeface to the score and to its unit label. bindData must run after construction,
 * because the constructor only inflates the layout.
 */
package co.evterix.equipment.mvvm.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import co.evterix.equipment.R
import co.evterix.equipment.bean.GoodMatchInfo
import app.util2.FontUtils
import kotlinx.android.synthetic.main.view_goods_matching_description.*

class GoodsMatchingDescriptionView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context, attr, defStyleAttr
    ) {
        inflate(getContext(), R.layout.view_goods_matching_description, this)
    }

    fun bindData(data: GoodMatchInfo) {
        // The score is shown in its plain toString form, with no rounding or formatting.
        tv_goods_score.text = data.matchScore.toString()
        tv_goods_score.typeface = FontUtils.f()
        tv_goods_score_unit.typeface = FontUtils.f()
        tv_goods_name.text = data.name.toString()

    }
}
