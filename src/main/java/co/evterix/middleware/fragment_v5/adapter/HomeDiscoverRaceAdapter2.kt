/*
 * Binds running-race cards (MatchInfo) to a list. Each card loads a webp thumbnail with a fallback
 * image, joins the location, and formats the start and deadline dates. On click, the item's
 * redirectUrl opens in a web view, but only after the login check and the privacy dialog check
 * both pass.
 */
package co.evterix.middleware.fragment_v5.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.upload.ImageUrlUtils
import app.util2.ResourceUtils
import app.util2.ScreenUtils
import app.util2.TimeFormatter
import co.evterix.app.helper.*
import co.evterix.base.privacy.*
import co.evterix.middleware.R
import co.evterix.talk.bean.MatchInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.grouter.GActivityCenter

/**
 * 首页-发现-跑步赛事
 */
class HomeDiscoverRaceAdapter2 : BaseQuickAdapter<MatchInfo, BaseViewHolder>(R.layout.item_discover_race) {

    override fun convert(holder: BaseViewHolder, item: MatchInfo, position: Int) {
        //图片
        Glide.with(mContext)
                .load(ImageUrlUtils.appendThumbVersion(item.imageUrl, "!/fw/480/compress/true/rotate/auto/format/webp/quality/90"))
                .apply(RequestOptions().error(R.drawable.drawable_match_item_default))
                .into(holder.getView<ImageView>(R.id.iv_cover))

        //地点
        holder.setText(R.id.tv_location, "${item.province}${if (!item.city.isNullOrBlank()) "·${item.city}" else ""}"
        )
        //标题
        holder.setText(R.id.tv_title, item.cmptName)

        //赛事时间
        holder.setText(R.id.tv_date, "${TimeFormatter.formatDate(item.startTime * 1000)} ${ResourceUtils.getString(R.string.tab_discover_recent_races_start)}")
        //报名截至时间
        holder.setText(R.id.tv_deadline, "${TimeFormatter.formatDate(item.deadLine * 1000)} 报名截止")

        //最后一个item添加右边距
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the last position gets a 16dp right margin. Every other position is reset to 0,
        // because recycled holders keep their previous params.
        if (position == data.size - 1) {
            layoutParams.rightMargin = ScreenUtils.dpToPx(16f)
        } else {
            layoutParams.rightMargin = 0
        }
        // The changed params are assigned back so the margin takes effect on the item view.
        holder.itemView.layoutParams = layoutParams
    }

    override fun onItemClick(holder: BaseViewHolder, item: MatchInfo, position: Int) {
        // Stops when checkVisitorLogin returns true, or when checkShowFuncPrivacyDialog returns
        // false.
        if (checkVisitorLogin(mContext)) return
        if (!mContext.checkShowFuncPrivacyDialog("func_other")) return

        GActivityCenter.WebViewActivity().url(item.redirectUrl).fromGeexek(true).start(mContext)
    }
}
