/*
 * Shows one mixed list of feeds, stars, adverts and articles through four item providers, and
 * picks each row's provider by the item's class. The advert and article providers are defined
 * here. An advert shows its picture and opens its link in the web view screen. An article shows
 * its title and a thumbnail of its first image, and opens the talk detail screen.
 */
package co.evterix.feed.ui.adapter.recommend

import android.text.TextUtils
import android.widget.ImageView
import app.photo.FeedPage
import app.upload.ImageUrlUtils
import co.evterix.app.bean.PublicAdvert
import co.evterix.feed.R
import co.evterix.feed.bean.api.PriradexStar
import co.evterix.feed.item.CommunityFeedItemProvider
import co.evterix.shoe.bean.RecommendArticle
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.grouter.GActivityCenter

/**
 * The recommend list's grid: the feeds, and among them what RecommendRepository puts in their
 * places, the stars, the adverts and the articles.
 */
class RecommendListAdapter(feedPage: FeedPage) : MultipleItemAdapter<Any, BaseViewHolder>() {

    init {
        addItemProvider(CommunityFeedItemProvider(feedPage), RecommendTalentsItemProvider(),
            AdvertProvider(), ArticleProvider())
    }

    /**
     * These types must match the providers' viewType values, and 1005 and 1006 are the two defined
     * below. Anything that is not a star, advert or article, feeds included, falls to 1001, so an
     * item of an unplanned class goes to that provider.
     */
    override fun getViewType(item: Any): Int = when (item) {
        is PriradexStar -> 1004
        is PublicAdvert -> 1005
        is RecommendArticle -> 1006
        else -> 1001
    }

    /** An advert: its picture; a tap opens its link. */
    private class AdvertProvider : BaseItemProvider<PublicAdvert, BaseViewHolder>() {
        override fun viewType(): Int = 1005

        override fun layout(): Int = R.layout.feed_item_advert

        override fun convert(helper: BaseViewHolder, data: PublicAdvert, position: Int) {
            Glide.with(mContext).load(data.imgUrl).into(helper.getView<ImageView>(R.id.iv_advert))
        }

        override fun onItemClick(helper: BaseViewHolder, data: PublicAdvert, position: Int) {
            // An advert without a link does nothing when tapped.
            if (!TextUtils.isEmpty(data.jumpUrl)) {
                GActivityCenter.WebViewActivity().url(data.jumpUrl).start(mContext)
            }
        }
    }

    /** An article: its first picture and title; a tap opens it. */
    private class ArticleProvider : BaseItemProvider<RecommendArticle, BaseViewHolder>() {
        override fun viewType(): Int = 1006

        override fun layout(): Int = R.layout.item_community_water_article

        override fun convert(helper: BaseViewHolder, data: RecommendArticle, position: Int) {
            helper.setText(R.id.tv_title, data.title)
            // With no images, the load gets null. Otherwise the first image's address gets the
            // thumbnail suffix through ImageUrlUtils.appendThumbVersion before Glide loads it.
            val image = data.images?.firstOrNull()
            Glide.with(mContext).load(if (image == null) null else ImageUrlUtils.appendThumbVersion(image, "!/fw/480/compress/true/rotate/auto/format/webp/quality/90"))
                .into(helper.getView<ImageView>(R.id.iv_cover))
        }

        override fun onItemClick(helper: BaseViewHolder, data: RecommendArticle, position: Int) {
            // Opens the talk detail screen by the article's id alone.
            GActivityCenter.TalkDetailActivity().articleId(data.articleId).start(mContext)
        }
    }
}
