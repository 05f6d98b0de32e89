/*
 * Binds a sport choice row, showing its logo or a default drawable, its name, and the selected
 * state of its check icon.
 */
package co.evterix.app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.evterix.app.R
import co.evterix.user.bean.SuggestSports
import app.upload.ImageUrlUtils
import app.util2.ImageLoader

class SportLikeViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

    fun bindSport(mSuggestSports : SuggestSports, position : Int) {
        itemView.apply {
            // A non-empty URL gets a 350x350 thumbnail suffix; an empty one falls back to the
            // default image.
            if (mSuggestSports.imgUrl!!.isNotEmpty()) {
                val logoUrl = ImageUrlUtils.appendThumbVersion(mSuggestSports.imgUrl, "!/both/350x350/compress/true/rotate/auto/format/webp/quality/90")
                ImageLoader.display(logoUrl, findViewById<ImageView>(R.id.iv_avatar))
            } else {
                findViewById<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.icon_priradex_image_default)
            }

            findViewById<TextView>(R.id.tv_name).text = mSuggestSports.name
            // Like imgUrl above, isSelect must be non-null when this binds.
            findViewById<ImageView>(R.id.iv_sport_like_select).isSelected = mSuggestSports.isSelect!!
        }
    }


}
