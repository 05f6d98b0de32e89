/*
 * Builds a share card for the logged-in user: the constructor inflates the layout into this
 * RelativeLayout and then fills it through refreshContent. Every value is read when refreshContent
 * runs, from the current clock and from LoginUserHolder's singleton, so calling it again redraws
 * the card with fresh data.
 */
package co.evterix.advert.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import co.evterix.advert.R
import app.core.LoginUserHolder
import app.upload.ImageUrlUtils
import app.util2.DateFormatter
import app.util2.FontUtils
import app.util2.DistanceFormatter
import app.core.base.utils.time.DayUtils
import com.facebook.drawee.view.SimpleDraweeView

class BirthdayShareView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int =0) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must come before refreshContent, because each findViewById below looks up
        // children that this layout adds.
        inflate(context, R.layout.view_birthday_share, this)
        refreshContent()
    }


    @SuppressLint("SetTextI18n")
    fun refreshContent(){
       // Only the month and day of the current time are shown; the year is dropped.
       findViewById<TextView>(R.id.tv_birthday_date).text = DateFormatter.dateFormat("MM/dd").format(System
                                  .currentTimeMillis())
        findViewById<TextView>(R.id.tv_birthday_week).text = DateFormatter.getWeekDay()

        findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageURI(ImageUrlUtils.avatarThumbUrl(LoginUserHolder.getInstance()
                                                                       .faceurl,
                                                                   LoginUserHolder
                                                                           .getInstance()
                                                                           .gender,
                                                                   "!/both/200x200/compress/true/rotate/auto/format/webp/quality/90"))

        findViewById<TextView>(R.id.tv_birthday_title).typeface = FontUtils.getTypeface()
        findViewById<TextView>(R.id.tv_nick).text = "亲爱的" + LoginUserHolder
                .getInstance().nick

        // A regtime of 0 counts as unknown and is shown as "-" instead of a day count; any other
        // value is compared with the current time in seconds.
        val regtime = LoginUserHolder.getInstance().regtime

        // current time in seconds
        val date = (System.currentTimeMillis() / 1000L).toInt()
        val day = if (regtime == 0L) "-" else DayUtils.daysBetween(regtime.toInt(),
                                                                       date).toString() + ""
        findViewById<TextView>(R.id.tv_birthday_day).text = day
        // allmeter is narrowed to Int before being passed to formatKm.
        findViewById<TextView>(R.id.tv_birthday_km).text = DistanceFormatter.formatKm(LoginUserHolder.getInstance().allmeter.toInt())

    }
}
