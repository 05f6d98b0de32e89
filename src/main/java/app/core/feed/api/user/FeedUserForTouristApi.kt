/*
 * Exposes one Retrofit GET on the recommend host that answers as an RxJava Observable rather than
 * as a suspend call.
 */
package app.core.feed.api.user

import co.evterix.app.api.PriradexHost
import co.evterix.feed.bean.api.PriradexStarApiBean
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * FeedUserApi's stars for a guest.
 */
@PriradexHost(PriradexHost.Host.recommend)
interface FeedUserForTouristApi {

    /**
     * Takes the same start, size and type as FeedUserApi.getRecommendUsers, so paging works the
     * same way.
     */
    @GET("/recommend/usersForTourist")
    fun getTouristRecommendUsers(@Query("start") start: Int, @Query("size") size: Int,
                                 @Query("type") type: Int): Observable<List<PriradexStarApiBean>>
}
