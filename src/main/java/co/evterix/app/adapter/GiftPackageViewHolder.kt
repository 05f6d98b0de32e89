/*
 * Binds one row of a new-user gift list, where the row position picks which of five layouts shows.
 * Every row gets the current user's nickname and the gift texts, while images load only at the two
 * image positions, and tapping the second image opens the gift link in a web view.
 */
package co.evterix.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.evterix.app.R
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.user.bean.SuggestGift
import com.grouter.GActivityCenter
import app.core.LoginUserHolder
import app.upload.ImageUrlUtils
import app.util2.ImageLoader
import app.util2.ScreenUtils

class GiftPackageViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

    fun bindGift(mSuggestGift : SuggestGift, position : Int) {
        itemView.apply {
            // Positions 0 to 4 each show exactly one of these five views; any other position hides
            // all of them.
            findViewById<LinearLayout>(R.id.ll_content1).visibility = if (position == 0) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.ll_content2).visibility = if (position == 1) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_content3).visibility = if (position == 2) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.iv_tick).visibility = if (position == 3) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.iv_go_to_tick).visibility = if (position == 4) View.VISIBLE else View.GONE

            findViewById<TextView>(R.id.tv_user_name).text = LoginUserHolder.getInstance().nick
            findViewById<TextView>(R.id.tv_tick_tips).text = mSuggestGift.giftGiverText
            findViewById<TextView>(R.id.tv_tick_name).text = mSuggestGift.giftText

            // Rows other than 3 pass an empty URL, so only position 3 requests the gift image.
            val tickUrl = if (position == 3) ImageUrlUtils.appendThumbVersion(mSuggestGift.giftImgUrl, "!/compress/true/rotate/auto/format/webp/quality/90") else ""
            ImageLoader.display(tickUrl,findViewById<ImageView>(R.id.iv_tick))

            val goToTickUrl = if (position == 4) ImageUrlUtils.appendThumbVersion(mSuggestGift.giftGetImgUrl, "!/compress/true/rotate/auto/format/webp/quality/90") else ""
            ImageLoader.display(goToTickUrl,findViewById<ImageView>(R.id.iv_go_to_tick))
            findViewById<ImageView>(R.id.iv_go_to_tick).setOnClickListener {
                GActivityCenter.WebViewActivity().url(mSuggestGift.giftLink).start(itemView.context)
                AnalyticsManager.appClick("新手礼包-去领取")
            }

            // Height keeps a 98:335 ratio to the screen width minus 40dp; with a 1080 px screen
            // and a 120 px margin, (1080-120)*98/335 gives 280 after integer division.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,((ScreenUtils.getScreenWidth(context)-ScreenUtils.dpToPx(40.0f))*98/335))
            findViewById<ImageView>(R.id.iv_tick).layoutParams = params
        }
    }


}
