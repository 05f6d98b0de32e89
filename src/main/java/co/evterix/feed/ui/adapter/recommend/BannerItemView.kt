/*
 * A full-width community banner carousel that shows BannerTopic pages. Each page shows a cover
 * image and an optional tag label. A tap logs an ad-click analytics event and then opens a page
 * through GRouter. The binder and click listener are installed once in init, and setBanners only
 * supplies the data and page layout they work on.
 */
package co.evterix.feed.ui.adapter.recommend

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.upload.ImageUrlUtils
import app.util2.UrlParamsBuilder
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.feed.R
import co.evterix.topic.bean.BannerTopic
import com.facebook.drawee.view.SimpleDraweeView
import com.grouter.GRouter
import com.priradex.banner.PriradexBanner
import kotlin.jvm.JvmOverloads

class BannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val mContext: Context = context
    private val recommendBanner: PriradexBanner

    init {
        // With a non-null root, the two-argument inflate attaches the layout directly to this
        // view, so the children can be found below.
        LayoutInflater.from(context).inflate(R.layout.item_community_banner_topic_list, this)
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        recommendBanner = findViewById(R.id.recommend_banner)
        recommendBanner.setScrollDuration(500)
        recommendBanner.setBannerLoadAdapter { _, data, itemView, _ ->
            val data = data as BannerTopic
            val ivBanner = itemView.findViewById<SimpleDraweeView>(R.id.iv_banner_cover)
            val tvTag = itemView.findViewById<TextView>(R.id.tv_tag)
            // The cover URL gets the fixed processing suffix through ImageUrlUtils before Fresco
            // loads it.
            ivBanner.setImageURI(ImageUrlUtils.appendThumbVersion(data.bannerImgUrl, "!/fw/720/compress/true/rotate/auto/format/webp/quality/90"))
            // Label precedence: a non-empty tagName always wins; otherwise tag 2 shows the fixed
            // promotion label, and any other tag hides the label, e.g. tagName empty with tag 2
            // shows 推广.
            if (!TextUtils.isEmpty(data.tagName)) {
                tvTag.visibility = VISIBLE
                tvTag.text = data.tagName
            } else {
                if (data.tag == 2) {
                    tvTag.text = "推广"
                    tvTag.visibility = VISIBLE
                } else {
                    tvTag.visibility = GONE
                }
            }
        }
        recommendBanner.setOnBannerItemClickListener { _, bannerData, _, position ->
            val data = bannerData as BannerTopic
            // The event is logged before routing on every click, even when no navigation follows.
            val pro = AnalyticsProperty.AD_CLICK("0", "banner", data.bannerName, position, "社区-banner")
            AnalyticsManager.Builder(pro).property("exposure_url", data.link).buildTrackV2("ad_click")
            // A non-zero tag opens data.link only when it is non-empty, e.g. tag 1 with an empty
            // link logs the click and stays put.
            if (data.tag != 0) {
                if (!TextUtils.isEmpty(data.link)) {
                    GRouter.getInstance().startActivity(mContext, data.link)
                }
            } else {
                // Tag 0: open the hot topic page named after the banner
                val k = UrlParamsBuilder().add("topic_name", data.bannerName)
                GRouter.getInstance().startActivity(mContext, "priradex://hot_topic?" + k.build())
            }
        }
    }

    /**
     * The page layout passed here must contain iv_banner_cover and tv_tag, because the load
     * adapter in init looks them up.
     */
    fun setBanners(bannerTopics: List<BannerTopic>) {
        recommendBanner.setBannerData(R.layout.item_community_banner_topic, bannerTopics)
    }
}
