/*
 * Reuses the text row's whole binding and then turns on the cover view, loading the feed's first
 * picture into it.
 */
package app.core.feed.ui.adapter.provider

import android.widget.ImageView
import app.photo.FeedPage
import co.evterix.app.domain.Feed
import co.evterix.feed.R
import co.evterix.feed.ui.adapter.follow.FeedsAdapterV2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder

/** A feed row with pictures: the text row and its first picture. */
class FeedImageItemProvider(feedPage: FeedPage) : FeedNoImageItemProvider(feedPage) {

    /**
     * Registered under the picture type, so the adapter hands picture feeds to this provider.
     */
    override fun viewType(): Int = FeedsAdapterV2.TYPE_STATUS_IMG

    override fun convert(helper: BaseViewHolder, data: Feed, position: Int) {
        super.convert(helper, data, position)
        // super.convert hid the cover, so it is shown again here; the play mark stays hidden.
        helper.setGone(R.id.iv_cover, true)
        Glide.with(mContext).load(data.firstImgUrl).into(helper.getView<ImageView>(R.id.iv_cover))
    }
}
