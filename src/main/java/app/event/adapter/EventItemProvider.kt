/*
 * Binds Event rows in a multi-type recycler adapter and handles taps on them. convert resets the
 * recycled views, loads the cover image, then sorts the event into upcoming, running or ended by
 * comparing its start and end times with the current time in seconds. The ended flag it works out
 * feeds bindNewBadge. The constructor flags showAd and showNew switch the ad label and the new
 * badge on or off. A tap runs the optional listener, rebinds the whole adapter, logs a click and
 * opens a web page for the event.
 */
package app.event.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.base.utils.*
import co.evterix.middleware.R
import co.evterix.middleware.bean.Event
import co.evterix.middleware.fragment.adapter.event.EventVH
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.grouter.GActivityCenter
import com.taoweiji.image.ImageViewExBase
import app.api.misc.AdvertHost
import app.upload.ImageUrlUtils
import app.util2.ImageLoader

class EventItemProvider(
    private val showNew: Boolean,
    private val showAd: Boolean
) : BaseItemProvider<Event, BaseViewHolder>() {

    var onItemClickListener: ((event: Event) -> kotlin.Unit)? = null

    /**
     * Each provider in the same adapter needs its own view type so rows are matched to the right
     * layout.
     */
    override fun viewType(): Int {
        return 100
    }

    override fun layout(): Int {
        return R.layout.view_events
    }

    /**
     * With showAd off the label is always hidden; otherwise only events with hd_type 1 show it,
     * with a tighter width limit of 15 ems.
     */
    private fun bindAdLabel(view: TextView, event: Event) {
        if (!showAd) {
            view.visibility = View.GONE
            return
        }
        if (event.hd_type == 1) {
            view.visibility = View.VISIBLE
            view.maxEms = 15
        } else {
            view.visibility = View.GONE
            view.maxEms = 20
        }
    }

    /**
     * With showNew off this returns without touching the view, so it stays GONE from the reset in
     * convert.
     */
    private fun bindNewBadge(view: ImageView, event: Event, isEventEnd: Boolean) {
        if (!showNew) {
            return
        }
        // The badge needs an unread event (read 0), a category other than 999, and an event that
        // has not ended.
        if (event.read == 0 && event.hd_category != 999 && !isEventEnd) {
            view.visibility = View.VISIBLE
            view.setImageResource(R.drawable.red_new)
        } else {
            view.visibility = View.GONE
        }
    }

    override fun convert(helper: BaseViewHolder, event: Event, position: Int) {
        val iv_event: ImageViewExBase = helper.getView<ImageViewExBase>(R.id.iv_event)
        val tv_event_time: TextView = helper.getView(R.id.tv_event_time)
        val tv_event_ad: TextView = helper.getView(R.id.tv_event_ad)
        val tv_event_title: TextView = helper.getView(R.id.tv_event_title)
        val tv_event_end: TextView = helper.getView(R.id.tv_event_end)
        val shadow_v: View = helper.getView(R.id.shadow_view)
        val iv_event_style: ImageView = helper.getView(R.id.iv_event_style)
        var isEventEnd = false
        // setGone with false hides the view; rows are recycled, so the shadow, scale type and time
        // label are reset on every bind and set again only for ended events.
        helper.setGone(R.id.shadow_view, false)
        iv_event.scaleType = ImageView.ScaleType.CENTER_CROP
        tv_event_time.visibility = View.VISIBLE
        helper.setGone(R.id.iv_listitem_dislike, false)
        // Prefers img_url_new and falls back to img_url when it is null or empty.
        if (!TextUtils.isEmpty(event.img_url_new)) {
            ImageLoader.loadImage(
                ImageUrlUtils.appendThumbVersion(
                    event.img_url_new,
                    "!/compress/true/rotate/auto/format/webp/quality/90"
                ), iv_event
            )
        } else {
            ImageLoader.loadImage(
                ImageUrlUtils.appendThumbVersion(
                    event.img_url,
                    "!/compress/true/rotate/auto/format/webp/quality/90"
                ), iv_event
            )
        }
        bindAdLabel(tv_event_ad, event)
        // The colour is reset before the time check, so a recycled row that was greyed as ended is
        // not still grey when it shows a live event.
        tv_event_title.setTextColor(
            mContext.getAttrColor(R.attr.TextPrimary
            )
        )
        // Times are compared in seconds: if start_time is now + 3600, the first branch shows the
        // begin text followed by formatDuration(now, start_time).
        val now = System.currentTimeMillis() / 1000
        //如果未开始
        val time: String
        if (event.start_time > now) {
            time = mContext.getString(R.string.distance_event_begin) +
                    EventVH.formatDuration(mContext, now, event.start_time)
            tv_event_end.visibility = View.GONE
        } else if (event.end_time > now) { //比赛中
            time = mContext.getString(R.string.distance_event_end) + EventVH.formatDuration(mContext, now, event.end_time)
            tv_event_end.visibility = View.GONE
        } else { //已结束
            time = mContext.getString(R.string.event_has_end)
            tv_event_end.visibility = View.VISIBLE
            tv_event_title.setTextColor(Color.parseColor("#999999"))
            shadow_v.visibility = View.VISIBLE
            isEventEnd = true
        }
        tv_event_time.text = time
        tv_event_title.text = event.hd_title

        iv_event_style.visibility = View.GONE
        bindNewBadge(iv_event_style, event, isEventEnd)
    }

    /**
     * notifyDataSetChanged runs after the listener, so any state the listener changes is redrawn
     * in every row.
     */
    override fun onItemClick(helper: BaseViewHolder, event: Event, position: Int) {
        onItemClickListener?.invoke(event)
        adapter.notifyDataSetChanged()
        // Category 2 picks the first label; position + 1 logs a 1-based rank, so the first row is
        // 1.
        AnalyticsManager.appClick(
            if (event.hd_category == 2) "赛事-推荐赛事" else "跑步活动-活动列表-活动",
            event.hd_id.toString(),
            event.hd_title,
            position + 1,
            event.jump_url
        )
        GActivityCenter.WebViewActivity()
            .url(
                AdvertHost.getBaseUrl()
                        + "/huodong-click?hdid=" + event.hd_id
            )
            .fromActivity("RunningEventActivity")
            .contentId("" + event.hd_id.toString())
            .contentTitle(event.hd_title)
            .openSource("活动")
            .start(mContext)
    }

}
