/*
 * Fills two shoe cards, each with a name, a price and a rounded image, from the first two entries
 * of pidInfo. Each card opens the commodity detail screen when tapped. The product ids used for
 * navigation are passed in as separate parameters rather than read from pidInfo.
 */
package co.evterix.equipment.mvvm.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.util2.ScreenUtils
import co.evterix.base.widget.RoundedCornersTransformation
import co.evterix.equipment.R
import co.evterix.equipment.bean.ContrastDetailBean

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.grouter.GActivityCenter

import kotlinx.android.synthetic.main.view_shoe_contrast_info.*

class ShoeContrastInfoView @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    init {
        inflate(context, R.layout.view_shoe_contrast_info, this)
    }

    // Images are center-cropped first and then given corners with a radius of 4dp, converted to
    // pixels. This single instance is shared by both image loads.
    private val multiTransformation = MultiTransformation(CenterCrop(), RoundedCornersTransformation(
            ScreenUtils.dpToPx(4F)))

    @SuppressLint("SetTextI18n")
    fun bindData(data: ContrastDetailBean, pid: Int, comparePid: Int) {
        // If pidInfo is null or empty, nothing is written, so the texts and images keep whatever
        // they showed before.
        if (data.pidInfo != null && data.pidInfo.isNotEmpty()) {
            data.pidInfo[0].apply {
                tv_shoe1_name.text = name.toString()
                tv_shoe1_price.text = price.toString()
                // The same default drawable is shown while loading and again if the load fails.
                Glide.with(context).load(primaryImg)
                        .apply(RequestOptions.bitmapTransform(multiTransformation)
                                .placeholder(R.drawable.bg_eq_adapter_default)
                                .error(R.drawable.bg_eq_adapter_default)).into(iv_shoe1_img)
            }
            // The second card is filled only when there are at least two entries. Any entries
            // after the second are ignored.
            if (data.pidInfo.size > 1) {
                data.pidInfo[1].apply {
                    tv_shoe2_name.text = name.toString()
                    tv_shoe2_price.text = price.toString()
                    Glide.with(context).load(primaryImg)
                            .apply(RequestOptions.bitmapTransform(multiTransformation)
                                    .placeholder(R.drawable.bg_eq_adapter_default)
                                    .error(R.drawable.bg_eq_adapter_default)).into(iv_shoe2_img)
                }
            }
        }
        // The click handlers are set even when pidInfo is empty. The first card opens pid and the
        // second opens comparePid, and both pass the same fixed source label.
        cl_shoe1.setOnClickListener {
            GActivityCenter.CommodityDetailActivity().pid(pid).source("跑鞋对比详情页").start(context)
        }
        cl_shoe2.setOnClickListener {
            GActivityCenter.CommodityDetailActivity().pid(comparePid).source("跑鞋对比详情页").start(context)
        }
    }
}
