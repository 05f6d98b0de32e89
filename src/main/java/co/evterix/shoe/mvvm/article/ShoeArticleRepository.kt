package co.evterix.shoe.mvvm.article

import app.middleware.provider.ProviderRegistry
import co.evterix.app.bean.PublicAdvert
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.shoe.bean.BigDataArticle
import co.evterix.shoe.bean.RecommendArticle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The shoe store's articles: the recommended ones page by page, those picked for the user, and
 * the adverts of its banner (from the registered advert service).
 */
class ShoeArticleRepository : BaseRepository() {
    private val shoeApi by lazy(ShoeApiInitializer)

    suspend fun getPublicAdverts(): List<PublicAdvert> = withContext(Dispatchers.IO) {
        ProviderRegistry.getAdvert().observeAdverts().toBlocking().first()
    }

    suspend fun getRecommendArticles(pageNum: Int, pageSize: Int): List<RecommendArticle> = withContext(Dispatchers.IO) {
        shoeApi.getRecommendArticles(pageNum, pageSize).toBlocking().first()
    }

    suspend fun getRecommendArticleList(pageNum: Int, pageSize: Int): List<RecommendArticle> =
        getRecommendArticles(pageNum, pageSize)

    suspend fun getBigDataArticles(pageNum: Int, pageSize: Int): List<BigDataArticle> = withContext(Dispatchers.IO) {
        shoeApi.getBigDataArticles(pageNum, pageSize).toBlocking().first()
    }
}
