package crew.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.crew.bean.crew.CrewContributionDetail;
import co.evterix.crew.bean.crew.CrewContributionHistory;
import co.evterix.crew.bean.crew.rank.CrewContributionHomePageRankList;

import app.http.annotation.ApiMultiMethod;
import app.http.annotation.ApiParam;

import java.util.List;

import rx.Observable;

/**
 * All calls go to the crew_muilt host through ApiMultiMethod.
 */
@PriradexHost(PriradexHost.Host.crew_muilt)
public interface CrewContributionApi {

    /**
     * Cycle strings for the cycle parameter of getCrewContributionRankMember.
     */
    String THIS_MONTH = "thisMonth";
    String LAST_MONTH = "lastMonth";
    String THIS_SEASON = "thisSeason";
    String LAST_SEASON = "lastSeason";
    String TOTAL = "total";

    /**
     * The ranking is scoped to one crew and node and paged by page and limit.
     */
    @ApiMultiMethod("contribution/rank")
    Observable<CrewContributionHomePageRankList> getCrewContributionRankMember(@ApiParam("crewId") int crewId
                                                                , @ApiParam("cycle") String cycle
                                                                , @ApiParam("limit") int limit
                                                                , @ApiParam("nodeId") int nodeId
                                                                , @ApiParam("page") int page

    );

    @ApiMultiMethod("contribution/getUserHistoryList")
    Observable<List<CrewContributionHistory>> getCrewContributionHistory(
            @ApiParam("crewId") int crewId
            , @ApiParam("nodeId") int nodeId
            , @ApiParam("page") int page
            , @ApiParam("limit") int limit

    );

    /**
     * Weekly contribution score in one crew node.
     */
    @ApiMultiMethod("contribution/getUserWeekScore")
    Observable<CrewContributionDetail> getCrewWeekContributetionDetail(
            @ApiParam("crewId") int crewId
            , @ApiParam("nodeId") int nodeId
    );

}
