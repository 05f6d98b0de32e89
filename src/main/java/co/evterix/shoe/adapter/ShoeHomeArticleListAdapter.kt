/*
 * Binds the home article list. Four providers are registered at construction, and getViewType
 * chooses a type from each element's class so the matching provider draws it.
 */
package co.evterix.shoe.adapter

import app.shoe.detail.provider.ArticleMultiImgProvider
import app.shoe.detail.provider.ArticleSingleImgProvider
import app.shoe.detail.provider.BigDataArticleProvider
import co.evterix.shoe.adapter.itemprovider.ShoeHomeBannerItemProvider
import co.evterix.shoe.bean.BannerWrapInfo
import co.evterix.shoe.bean.BigDataArticle
import co.evterix.shoe.bean.RecommendArticle

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemAdapter

/**
 *  首页文章Adapter
 */
class ShoeHomeArticleListAdapter : MultipleItemAdapter<Any, BaseViewHolder>() {
    init {
        addItemProvider(
            ArticleSingleImgProvider(), ArticleMultiImgProvider(), ShoeHomeBannerItemProvider(),
            BigDataArticleProvider(),
        )
    }

    override fun getViewType(item: Any): Int {
        return when (item) {
            is RecommendArticle -> {
                // A RecommendArticle with showStyle 3 gets 1005, and any other value gets 1004.
                if (item.showStyle != 3) {
                    1004
                } else {
                    1005
                }
            }
            is BannerWrapInfo -> {
                // 1008 equals ShoeHomeBannerItemProvider.viewType(), so banner wrappers are drawn
                // by that provider.
                1008
            }
            is BigDataArticle ->{
                1009
            }
            else -> {
                -1
            }
        }
    }
}
