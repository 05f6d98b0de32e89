/*
 * Declares the recommend host's paged feed lists as suspend Retrofit GETs, each with a logged-in
 * form and a ForTourist twin taking the identical parameters. A caller pages by passing back the
 * last sort number it got, and the main and brand lists also send lastRequestTime.
 */
package app.core.feed.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.feed.bean.timeline.FeedTimeline
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The recommend list's sources, each a page of fids with their sort numbers after lastSortNumber
 * (-1 for the first page): the recommended feeds, the editors' feeds of a type (1 users, 3 brands)
 * and the brands' feeds; a guest asks the ...ForTourist paths.
 */
@PriradexHost(PriradexHost.Host.recommend)
interface RecommendFeedApi {

    /**
     * Together with its tourist twin, the only list that sends enterCount as well as
     * lastRequestTime; type and size pass straight through.
     */
    @GET("/recommend/feedList")
    suspend fun getRecommendFeedList(@Query("lastRequestTime") lastRequestTime: Long, @Query("lastSortNumber") lastSortNumber: Int,
                                     @Query("type") type: Int, @Query("size") size: Int,
                                     @Query("enterCount") enterCount: Int): PriradexResponse<List<FeedTimeline>>

    /**
     * The same query as getRecommendFeedList against the ForTourist path, so a caller can switch
     * between them without changing its arguments.
     */
    @GET("/recommend/feedListForTourist")
    suspend fun getTouristRecommendFeedList(@Query("lastRequestTime") lastRequestTime: Long, @Query("lastSortNumber") lastSortNumber: Int,
                                            @Query("type") type: Int, @Query("size") size: Int,
                                            @Query("enterCount") enterCount: Int): PriradexResponse<List<FeedTimeline>>

    /**
     * The manual lists take no lastRequestTime, so their paging rests on lastSortNumber alone.
     */
    @GET("/recommend/manualFeedList")
    suspend fun getRecommendFeedsByType(@Query("type") type: Int, @Query("lastSortNumber") lastSortNumber: Int,
                                        @Query("size") size: Int): PriradexResponse<List<FeedTimeline>>

    @GET("/recommend/manualFeedListForTourist")
    suspend fun getTouristRecommendFeedsByType(@Query("type") type: Int, @Query("lastSortNumber") lastSortNumber: Int,
                                               @Query("size") size: Int): PriradexResponse<List<FeedTimeline>>

    /**
     * The brand list sends lastRequestTime but no enterCount; its tourist twin mirrors it exactly.
     */
    @GET("/recommend/brandFeedList")
    suspend fun getRecommendBrandFeeds(@Query("lastRequestTime") lastRequestTime: Long, @Query("lastSortNumber") lastSortNumber: Int,
                                       @Query("type") type: Int, @Query("size") size: Int): PriradexResponse<List<FeedTimeline>>

    @GET("/recommend/brandFeedListForTourist")
    suspend fun getTouristRecommendBrandFeeds(@Query("lastRequestTime") lastRequestTime: Long, @Query("lastSortNumber") lastSortNumber: Int,
                                              @Query("type") type: Int, @Query("size") size: Int): PriradexResponse<List<FeedTimeline>>
}
