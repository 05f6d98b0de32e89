/*
 * Binds RecommendShoe items into recommendation cards. Each card gets margins chosen from the
 * parity of its position, a cover image with only the top corners rounded, a title, and the match
 * score shown as a percentage in the number typeface. Clicks on the match area and the score text
 * are registered once per holder and reach the screen through the adapter's child-click listener.
 */
package co.evterix.equipment.adapter

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.FontUtils
import app.util2.ScreenUtils
import co.evterix.app.widget.RoundAngleConstraintLayout
import co.evterix.base.widget.RoundedCornersTransformation
import co.evterix.equipment.R
import co.evterix.equipment.bean.RecommendShoe
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShoeCardRecommendAdapter : BaseQuickAdapter<RecommendShoe, BaseViewHolder>(R.layout.shoe_card_recommend_item) {

    /**
     * Shared across rows; the TOP corner type rounds only the upper corners by 4dp, presumably so
     * the image sits flush on the card body below.
     */
    private val mtf: MultiTransformation<Bitmap> = MultiTransformation(CenterCrop(),  //中心点处裁剪
                RoundedCornersTransformation(
                        ScreenUtils.dpToPx(4f),
                        RoundedCornersTransformation.CornerType.TOP
                )) //圆角

    override fun convert(holder: BaseViewHolder, item: RecommendShoe, position: Int) {

        val viewItem = holder.getView<RoundAngleConstraintLayout>(R.id.view_item)
        // A fresh params object each bind replaces whatever margins the recycled view had, with
        // full width and content height.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Even positions (0, 2, …) get 16dp on the left and 4.5dp on the right; odd positions (1,
        // 3, …) mirror that. Top and bottom are 4.5dp for both.
        if (position % 2 == 0) {
            layoutParams.leftMargin = ScreenUtils.dpToPx(16f)
            layoutParams.rightMargin = ScreenUtils.dpToPx(4.5f)
            layoutParams.topMargin = ScreenUtils.dpToPx(4.5f)
            layoutParams.bottomMargin = ScreenUtils.dpToPx(4.5f)
        } else {
            layoutParams.leftMargin = ScreenUtils.dpToPx(4.5f)
            layoutParams.rightMargin = ScreenUtils.dpToPx(16f)
            layoutParams.topMargin = ScreenUtils.dpToPx(4.5f)
            layoutParams.bottomMargin = ScreenUtils.dpToPx(4.5f)
        }
        viewItem.layoutParams = layoutParams

        Glide.with(mContext)
                .load(item.img)
                .apply(RequestOptions
                        .bitmapTransform(mtf)
                        .placeholder(R.drawable.bg_eq_adapter_default)
                        .error(R.drawable.bg_eq_adapter_default)).into(holder.getView<ImageView>(R.id.iv_cover))

        holder.setText(R.id.tv_title, item.name)
        // The score is interpolated directly, so a matchScore of 85 shows as "85%".
        holder.setText(R.id.tv_match_score, "${item.matchScore}%")
        val tvMatchScore = holder.getView<TextView>(R.id.tv_match_score)
        // Typeface is applied on every bind, after the text is set.
        tvMatchScore.typeface = FontUtils.getNumberTypeface()

    }

    /**
     * Attached once per holder so rebinding does not add listeners again.
     */
    override fun onViewHolderCreated(holder: BaseViewHolder, parent: ViewGroup, viewType: Int) {
        holder.addOnClickListener(R.id.rl_match)
                .addOnClickListener(R.id.tv_match_score)
    }
}
