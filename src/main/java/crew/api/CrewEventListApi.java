/*
 * Retrofit declarations for crew event lists: the crew's own events, selected by crew and node,
 * and recommended events for a city.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CityCrewEvent;
import co.evterix.crew.bean.crew.CrewEventV2;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

@PriradexHost(PriradexHost.Host.crewapp)
public interface CrewEventListApi {
    @FormUrlEncoded
    @POST("crew-app-event-list")
    Observable<List<CrewEventV2>> getAppEventList(
            @Field("crewid") int crewId,
            @Field("crew_node_id") int crewNodeId
    );

    /**
     * postRecommendEvents and getRecommendEvents share one path. The POST sends five form fields,
     * including cityCode and coordinates, while the GET puts only province and city in the query
     * string.
     */
    @FormUrlEncoded
    @POST("crew-app-event-recommend-list")
    Observable<List<CityCrewEvent>> postRecommendEvents(
            @Field("province") String province,
            @Field("city") String city,
            @Field("cityCode") String cityCode,
            @Field("latitude") double latitude,
            @Field("longitude") double longitude
    );


    @GET("crew-app-event-recommend-list")
    Observable<List<CityCrewEvent>> getRecommendEvents(
            @Query("province") String province,
            @Query("city") String city
    );
}
