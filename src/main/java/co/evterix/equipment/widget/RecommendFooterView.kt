/*
 * Provides a footer view that asks users with an incomplete shoe card to complete their profile.
 * setShoeCardData decides visibility from the card's completeness, colors part of the tip text and
 * wires its click to card selection. Call it again for each new card, because it replaces the
 * earlier click listener.
 */
package co.evterix.equipment.widget

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.equipment.R
import co.evterix.equipment.bean.UserShoesCard

import equipment.card.EquipmentCardNavigator

class RecommendFooterView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
) :  ConstraintLayout(context, attr, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.recommend_adapter_footer,this)
    }

    fun setShoeCardData(data: UserShoesCard) {
        // The footer stays visible until completeness reaches 100. A value of 80 shows it, and 100
        // or more hides it.
        visibility = if (data.completeness < 100) View.VISIBLE else View.GONE
        val spannableString = SpannableString("推荐不满意？完善资料，开启精准跑鞋推荐 >")
        val targetText = spannableString.toString()
        // Finds the full-width question mark. The red span runs from just after it to the end of
        // the text. If the mark were absent, -1 + 1 would color the whole string.
        val targetIndex = targetText.indexOf("？", 0, false)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.ThemePrimaryRed)),
                targetIndex + 1, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.tv_tips).text = spannableString
        // A tap logs the click, opens card selection with this card and true, then finishes the
        // host. The context must be an Activity, or the cast throws.
        findViewById<TextView>(R.id.tv_tips).setOnClickListener {
            AnalyticsManager.appClick("我的跑鞋卡-完善资料")
            EquipmentCardNavigator.openCardSelect(context,data,true)
            (context as Activity).finish()
        }
    }
}
