package co.evterix.feed.bean.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.bean.RecommendArticle
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The chosen articles of the recommend list, size of them below the weight lastWeight (-1 for the
 * first page); a guest asks the ...ForTourist path.
 */
@PriradexHost(PriradexHost.Host.recommend)
interface ArticleApi {

    @GET("/recommend/articleList")
    suspend fun recommendArticleList(@Query("lastWeight") lastWeight: Int, @Query("size") size: Int): PriradexResponse<List<RecommendArticle>>

    @GET("/recommend/articleListForTourist")
    suspend fun recommendArticleListForTourist(@Query("lastWeight") lastWeight: Int, @Query("size") size: Int): PriradexResponse<List<RecommendArticle>>
}
