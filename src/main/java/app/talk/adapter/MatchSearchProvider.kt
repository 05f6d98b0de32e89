/*
 * Binds competition search results in one of two layouts chosen at construction. The first loads a
 * cover image with a fallback drawable and shows the title with province·city. The second shows
 * only the title and colors the first occurrence of keyword apart from the rest. Tapping any row
 * opens a web view at the item's redirect URL.
 */
package app.talk.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.util2.SpanBuilder
import co.evterix.app.R
import co.evterix.talk.bean.MatchInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter

class MatchSearchProvider(@LayoutRes private val layoutResId: Int) :
    BaseItemProvider<MatchInfo, BaseViewHolder>() {

    /**
     * Set this before rows bind; an empty keyword matches at index 0, which gives empty first and
     * center pieces, so the whole title takes the primary color.
     */
    var keyword = ""

    override fun convert(holder: BaseViewHolder, item: MatchInfo, position: Int) {
        // Layouts other than these two bind nothing.
        when (layoutResId) {
            R.layout.match_search_adapter_item -> {
                Glide.with(mContext).load(item.imageUrl)
                    .apply(RequestOptions().error(R.drawable.drawable_match_item_default2))
                    .into(holder.getView<ImageView>(R.id.iv_cover))

                holder.setText(R.id.tv_title, item.cmptName)
                    .setText(R.id.tv_location, item.province + "·" + item.city)
            }
            R.layout.match_search_adapter_item2 -> {
                val cmptName: String? = item.cmptName
                if (cmptName != null) {
                    // The match is case-sensitive; for example, "City Marathon" with keyword
                    // "Mara" gives start 5 and end 9, which splits into "City ", "Mara" and
                    // "thon".
                    if (cmptName.contains(keyword)) {
                        // highlight the matched keyword inside the title
                        val start = cmptName.indexOf(keyword)
                        val end = start + keyword.length
                        val first = cmptName.substring(0, start)
                        val center = cmptName.substring(start, end)
                        val last = cmptName.substring(end, cmptName.length)
                        // The outer pieces use TextPrimary and the matched piece uses OtherTag.
                        holder.setText(R.id.tv_title,
                            SpanBuilder.create("")
                                .append(first).color(ContextCompat.getColor(mContext, R.color.TextPrimary))
                                .append(center).color(ContextCompat.getColor(mContext, R.color.OtherTag))
                                .append(last).color(ContextCompat.getColor(mContext, R.color.TextPrimary))
                                .build())
                    } else {
                        holder.setText(R.id.tv_title, item.cmptName)
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun onItemClick(holder: BaseViewHolder, item: MatchInfo, position: Int) {
        //跳转H5赛事详情信息
        GActivityCenter.WebViewActivity()
            .url(item.redirectUrl)
            .fromGeexek(true)
            .start(mContext)
    }

    /**
     * Both layouts report type 1.
     */
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return layoutResId
    }
}
