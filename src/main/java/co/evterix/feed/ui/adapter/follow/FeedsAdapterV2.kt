/*
 * Chooses one of five row layouts for each Feed and hands row binding to a matching item provider
 * registered with the multi-type adapter base. The constructor's FeedPage is passed to the text,
 * image and video providers, while the recommend-user and advert providers take no arguments.
 * getViewType decides the row type for each item, and the providers added in init handle those
 * rows.
 */
package co.evterix.feed.ui.adapter.follow

import app.photo.FeedPage
import co.evterix.feed.advert.AdvertItemProvider
import app.core.feed.ui.adapter.provider.FeedImageItemProvider
import app.core.feed.ui.adapter.provider.FeedNoImageItemProvider
import app.core.feed.ui.adapter.provider.FeedVideoItemProvider
import co.evterix.app.domain.Feed
import co.evterix.feed.bean.feed.FeedAdvert
import co.evterix.feed.bean.feed.item.PriradexStarsFeed
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

class FeedsAdapterV2(feedProvider: FeedPage) : MultipleItemAdapter<Feed, BaseViewHolder>() {

    /**
     * Looks up the delegate's provider collection with pos and returns null when nothing is found
     * there.
     */
    fun getItemProviderAt(pos: Int) : BaseItemProvider<*,*>? {
        return mProviderDelegate.itemProviders[pos]
    }

    companion object {
        const val TYPE_STATUS_TEXT = 1
        const val TYPE_STATUS_IMG = 2
        const val TYPE_STATUS_VIDEO = 3
        const val TYPE_RECOMMENT_USER = 4
        const val TYPE_AD = 5
    }

    /**
     * Registration runs once per adapter; all three status providers share the same feedProvider
     * instance.
     */
    init {
        addItemProvider(FeedNoImageItemProvider(feedProvider))
        addItemProvider(FeedImageItemProvider(feedProvider))
        addItemProvider(FeedVideoItemProvider(feedProvider))
        addItemProvider(RecommendUserItemProvider())
        addItemProvider(AdvertItemProvider())
    }

    /**
     * Order matters: subtype checks run first, so a PriradexStarsFeed or FeedAdvert carrying video
     * or images still gets its own type, and video outranks images, e.g. a feed with a video and 3
     * images yields TYPE_STATUS_VIDEO (3).
     */
    override fun getViewType(item: Feed): Int {
        return when {
            item is PriradexStarsFeed -> TYPE_RECOMMENT_USER
            item is FeedAdvert -> TYPE_AD
            item.hasVideo() -> TYPE_STATUS_VIDEO
            item.imgs.size > 0 -> TYPE_STATUS_IMG
            item.imgs.size == 0 && !item.hasVideo() -> TYPE_STATUS_TEXT
            else -> -1
        }
    }
}
