/*
 * Retrofit declarations for crew contribution scores: a paged rank list for a chosen cycle, a
 * paged personal history, and a weekly score detail. Each call is posted form-encoded with crewId
 * and nodeId.
 */
package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewContributionDetail;
import co.evterix.crew.bean.crew.CrewContributionHistory;
import co.evterix.crew.bean.crew.rank.CrewContributionHomePageRankList;

import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;

import java.util.List;

import rx.Observable;

@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewContributionApi {

    /**
     * Cycle names kept on the interface; the rank call takes cycle as an open String, so nothing
     * in its signature limits it to these five.
     */
    String THIS_MONTH = "thisMonth";
    String LAST_MONTH = "lastMonth";
    String THIS_SEASON = "thisSeason";
    String LAST_SEASON = "lastSeason";
    String TOTAL = "total";

    @FormUrlEncoded
    @POST("contribution/rank")
    Observable<CrewContributionHomePageRankList> getCrewContributionRankMember(@Field("crewId") int crewId
                                                                , @Field("cycle") String cycle
                                                                , @Field("limit") int limit
                                                                , @Field("nodeId") int nodeId
                                                                , @Field("page") int page

    );

    @FormUrlEncoded
    @POST("contribution/getUserHistoryList")
    Observable<List<CrewContributionHistory>> getCrewContributionHistory(
            @Field("crewId") int crewId
            , @Field("nodeId") int nodeId
            , @Field("page") int page
            , @Field("limit") int limit

    );

    @FormUrlEncoded
    @POST("contribution/getUserWeekScore")
    Observable<CrewContributionDetail> getCrewWeekContributetionDetail(
            @Field("crewId") int crewId
            , @Field("nodeId") int nodeId
    );

}
