/*
 * Loads the home feed by combining adverts, recommended articles and big-data articles into one
 * ShoeHomePageRecommend.
 */
package co.evterix.shoe.mvvm.article

import co.evterix.shoe.bean.BannerWrapInfo
import co.evterix.shoe.bean.ShoeHomePageRecommend
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * 首页 feed 推荐流数据加载
 */
suspend fun ShoeArticleRepository.getShoeHomePageRecommend(): ShoeHomePageRecommend = supervisorScope {
    // 三个请求并行发起，广告和大数据文章失败时由 tryCatch 兜底
    val deferredPublicAdverts = async { getPublicAdverts() }
    val deferredRecommendArticles = async { getRecommendArticles(1, 20) }
    val deferredBigDataArticles = async { getBigDataArticles(1, 2) }
    // Awaiting one at a time still lets all three requests overlap, because each async was started
    // before the first await.
    val publicAdverts = tryCatch { deferredPublicAdverts.await() }
    val bannerWrapInfo = BannerWrapInfo(publicAdverts)
    val bigDataArticlesList = tryCatch { deferredBigDataArticles.await() }
    // This await has no tryCatch guard, so if this request fails, its exception propagates and the
    // whole load fails.
    val recommendArticleList = deferredRecommendArticles.await()

    val shoeHomePageRecommend = ShoeHomePageRecommend(
        recommendArticleList,
        bannerWrapInfo,
        bigDataArticlesList,
    )
    shoeHomePageRecommend
}
