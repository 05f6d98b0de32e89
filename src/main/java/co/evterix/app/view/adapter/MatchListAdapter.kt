/*
 * Binds each MatchInfo to a recycled row. It loads the cover through Glide, fills the location,
 * title, date and type text, and picks a status label from the numeric status code and the
 * isAppply flag. It then rebuilds the tag row from the JSON list held in item.item. Tapping a row
 * opens a web page at the item's redirectUrl.
 */
package co.evterix.app.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.evterix.app.R
import co.evterix.base.widget.TagFlowLayout
import co.evterix.talk.bean.MatchInfo
import co.evterix.talk.bean.MatchItem

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.grouter.GActivityCenter

import app.upload.ImageUrlUtils
import app.util2.TimeFormatter
import app.core.common.util.gson.GsonProvider

class MatchListAdapter : BaseQuickAdapter<MatchInfo, BaseViewHolder>(R.layout.item_recomment_race) {
    override fun convert(holder: BaseViewHolder, item: MatchInfo, position: Int) {
        // The URL gets a thumbnail suffix appended before loading, and the error drawable replaces
        // the cover whenever the load fails.
        Glide.with(mContext)
                .load(ImageUrlUtils.appendThumbVersion(item.imageUrl, "!/compress/true/rotate/auto/format/webp/quality/90"))
                .apply(RequestOptions()
                        .error(R.drawable.drawable_match_item_default2))
                .into(holder.getView<ImageView>(R.id.iv_cover))
        // Location is the province, a space, then "·city" only when city is non-blank, so province
        // "A" with a blank city shows "A " with a trailing space.
        holder.setText(R.id.tv_location, StringBuilder()
                .append(item.province)
                .append(" ")
                .append(if (!item.city.isNullOrBlank()) "·${item.city}" else "").toString())
                .setText(R.id.tv_title, item.cmptName)
                .setText(R.id.tv_date, "${TimeFormatter.formatDate(item.startTime.times(1000))} 开跑")
                .setText(R.id.tv_deadline, "${TimeFormatter.formatDate(item.deadLine.times(1000))} 报名截止")
                .setText(R.id.tv_type, item.typeStr)

        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        // Row views are reused, so each branch sets the background itself. Every known code sets
        // visibility. Unknown codes keep whatever the reused view last showed.
        when (item.status) {
            // For open registration, an applied user sees a plain secondary-colour label. Anyone
            // else sees white text on the primary rounded background.
            10 -> {
                tvStatus.visibility = View.VISIBLE
                if (item.isAppply == 1) {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.TextSecondary))
                    tvStatus.text = "已报名"
                    tvStatus.background = null
                } else {
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = "报名"
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    tvStatus.background = ContextCompat.getDrawable(mContext,R.drawable.bg_theme_primary_corner_4)


                }
            }


        //开赛
            20 -> {
                tvStatus.background = null
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = "进行中"
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.OtherTag))
            }

            // Code 30 hides the label entirely and only clears the background.
            30 -> {
                tvStatus.background = null
                tvStatus.visibility = View.GONE
            }

        // 暂关闭
            40 -> {
                // Codes 40, 50 and 60 share one shape: an applied user always sees the applied
                // label, and otherwise a code-specific secondary-colour text shows with no
                // background.
                tvStatus.visibility = View.VISIBLE
                if (item.isAppply == 1) {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.TextSecondary))
                    tvStatus.text = "已报名"
                    tvStatus.background = null
                } else {
                    tvStatus.background = null
                    tvStatus.text = "暂关闭"
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.TextSecondary))
                }
            }
        //报名满员
            50 -> {
                tvStatus.visibility = View.VISIBLE
                if (item.isAppply == 1) {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.TextSecondary))
                    tvStatus.text = "已报名"
                    tvStatus.background = null
                } else {
                    tvStatus.background = null
                    tvStatus.text = "报名已满"
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.TextSecondary))
                }
            }

        //报名结束
            60 -> {
                tvStatus.visibility = View.VISIBLE
                if (item.isAppply == 1) {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.TextSecondary))
                    tvStatus.text = "已报名"
                    tvStatus.background = null
                } else {
                    tvStatus.background = null
                    tvStatus.text = "报名结束"
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.TextSecondary))

                }
            }
        //结束
            90 -> {
                // Code 90 ignores isAppply and always shows the ended text in the disabled-button
                // colour.
                tvStatus.visibility = View.VISIBLE
                tvStatus.background = null
                tvStatus.text = "已结束"
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ButtonDisableTextColor))
            }
            else -> {
            }

        }


        // The tag list is parsed from JSON on every bind. Gson returns null for a null string,
        // which the safe call below skips.
        val itemList = GsonProvider.getGson().fromJson<List<MatchItem>>(item.item, object : TypeToken<List<MatchItem>>() {}.type)

        //项目tag
        val tagFlowLayout = holder.getView(R.id.tag_flowLayout) as TagFlowLayout
        // Old tags must be removed first, because a reused row would otherwise keep the previous
        // item's tags.
        tagFlowLayout.removeAllViews()
        itemList?.forEach {
            // Visibility is set only inside the loop, so an empty or null list leaves the layout's
            // earlier visibility unchanged.
            tagFlowLayout.visibility = View.VISIBLE
            // Inflating with the parent but attachToRoot false gives the tag its layout params,
            // and addView then attaches it once.
            val tvTag = LayoutInflater.from(mContext).inflate(R.layout.race_tag_item, tagFlowLayout, false) as TextView
            tvTag.text = it.roadName
            tagFlowLayout.addView(tvTag)
        }

    }

    override fun onItemClick(holder: BaseViewHolder, item: MatchInfo, position: Int) {
        // Opens WebViewActivity at the item's redirectUrl using the adapter's context.
        GActivityCenter.WebViewActivity().url(item.redirectUrl).fromGeexek(true).start(mContext)
    }


}
