/*
 * Fills an inflated layout with one badge's artwork, optional week number, title, acquisition date
 * and description, plus the signed-in user's avatar and nickname. After construction the caller
 * invokes bindBadge with a parsed BadgeV2. The user details are read from the AccountConfig
 * singleton each time bindBadge runs.
 */
package co.evterix.badge.activity

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import co.evterix.app.widget.StrokeTextView
import co.evterix.badge.R
import co.evterix.badge.bean.BadgeV2
import com.facebook.drawee.view.SimpleDraweeView
import app.core.common.AccountConfig
import app.upload.ImageUrlUtils
import app.util2.ImageLoader
import app.util2.DateFormatter
import app.badge.data.BadgeUtils

class BadgeShareView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_badge_share, this)
    }

    fun bindBadge(badge: BadgeV2) {
        val acquire = badge.isAcquire()
        val res = BadgeUtils.getBadgeImageRes(badge, acquire)
        // A positive resource id means a bundled image is used; otherwise the image loads from a
        // URL with a compressed WebP thumbnail suffix appended.
        if (res > 0) {
            (findViewById<View>(R.id.iv_badges_background) as SimpleDraweeView).setImageResource(res)

        } else {
            val url = BadgeUtils.getBadgeImageUrl(badge, acquire)
            ImageLoader.loadImage(ImageUrlUtils.appendThumbVersion(url, "!/compress/true/rotate/auto/format/webp/quality/90"),
                    findViewById<View>(R.id.iv_badges_background) as SimpleDraweeView)
        }
        // Only week badges show the number; other badges set it to GONE so it takes no layout
        // space.
        if (badge.isWeekBadge()) {
            findViewById<View>(R.id.tv_badges_number).visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_badges_number) as StrokeTextView).setTextColor(
                    Color.parseColor(if (badge.isAcquire()) "#568021" else "#999999"))

            val number = badge.getNumber()
            // The font shrinks as the number grows: 7 gives 90, 42 gives 80, and 99 or 150 gives
            // 60.
            if (number < 10) {
                (findViewById<View>(R.id.tv_badges_number) as StrokeTextView).textSize = 90f
            } else if (number < 99) {
                (findViewById<View>(R.id.tv_badges_number) as StrokeTextView).textSize = 80f
            } else {
                (findViewById<View>(R.id.tv_badges_number) as StrokeTextView).textSize = 60f
            }
            (findViewById<View>(R.id.tv_badges_number) as StrokeTextView).text = "" + number
        } else {
            findViewById<View>(R.id.tv_badges_number).visibility = View.GONE
        }

        val badgeTitle = BadgeUtils.getBadgeTitle(badge)
        (findViewById<View>(R.id.tv_upgrade_title) as TextView).text = badgeTitle
        // createtime is multiplied by 1000, treating it as seconds and giving the formatter
        // milliseconds; an unacquired badge leaves a blank date inside the fixed sentence.
        val timeStr = if (badge.isAcquire)
            DateFormatter.getDateFormat("yyyy.MM.dd").format(
                    badge.createtime * 1000L
            )
        else ""
        (findViewById<View>(R.id.tv_acquire_time) as TextView).text = "于 $timeStr 获得此勋章";

        val badgeDescription = BadgeUtils.getBadgeDescription(badge, !acquire)
        // Each double carriage return in the description becomes a single line break in the
        // TextView.
        val upgradeDetailStr = badgeDescription.replace("\r\r", "\n")
        (findViewById<View>(R.id.tv_upgrade_detail) as TextView).text = upgradeDetailStr

        (findViewById<View>(R.id.iv_avatar) as SimpleDraweeView).setImageURI(
                ImageUrlUtils.avatarThumbUrl(AccountConfig.getInstance().faceurl, AccountConfig.getInstance().gender, "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"))
        (findViewById<View>(R.id.tv_nick) as TextView).text = AccountConfig.getInstance().nick
    }
}
