package app.core.feed.api.user

import co.evterix.app.api.PriradexHost
import co.evterix.feed.bean.api.PriradexStarApiBean
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * The runners that the recommend list shows as its stars: size of them from start, of a type.
 */
@PriradexHost(PriradexHost.Host.recommend)
interface FeedUserApi {

    @GET("/recommend/users")
    fun getRecommendUsers(@Query("start") start: Int, @Query("size") size: Int,
                          @Query("type") type: Int): Observable<List<PriradexStarApiBean>>
}
