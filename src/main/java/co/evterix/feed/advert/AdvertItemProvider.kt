/*
 * Shows an advert entry in a multi-type list. The advert image is loaded into iv_advert with
 * Glide. A tap opens the advert's jumpUrl in a web view, but only when that URL is non-empty.
 */
package co.evterix.feed.advert

import android.text.TextUtils
import android.widget.ImageView
import co.evterix.feed.R
import co.evterix.feed.bean.feed.FeedAdvert
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter

class AdvertItemProvider : BaseItemProvider<FeedAdvert, BaseViewHolder>() {
    override fun convert(holder: BaseViewHolder, item: FeedAdvert, position: Int) {
        Glide.with(mContext).load(item.advert.imgUrl).into(holder.getView<ImageView>(R.id.iv_advert))
    }

    override fun onItemClick(holder: BaseViewHolder, item: FeedAdvert, position: Int) {
        if(!TextUtils.isEmpty(item.advert.jumpUrl)) {
            GActivityCenter.WebViewActivity().url(item.advert.jumpUrl).start(mContext)
        }
    }

    override fun layout(): Int {
        return R.layout.feed_item_advert
    }

    /**
     * Items of view type 5 are bound by this provider, so another provider that also returns 5
     * would clash with it.
     */
    override fun viewType(): Int {
        return 5
    }


}
