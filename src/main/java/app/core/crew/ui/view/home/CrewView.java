package app.core.crew.ui.view.home;

import java.util.List;

import co.evterix.crew.bean.crew.CrewDetail;
import co.evterix.crew.bean.crew.CrewTierInfo;
import co.evterix.crew.bean.crew.event.RecomEvent;
import co.evterix.crew.bean.crew.rank.CrewContributionHomePageRankList;
import co.evterix.crew.bean.crew.rank.CrewHomePageRankList;
import co.evterix.crew.bean.crew.statistics.CrewHomePageStatistics;
import co.evterix.crew.db.CheckInList;

/**
 * The crew home page as CrewPresenter sees it: each part as it arrives, onPartLoaded after each of
 * the four counted parts (detail, statistics, week rank, contribution rank), loaded or failed.
 */
public interface CrewView {
    void onCrewDetailLoaded(CrewDetail crewDetail);

    void onStatisticsLoaded(CrewHomePageStatistics statistics);

    void onHomeRankLoaded(CrewHomePageRankList rank);

    void onContributionRankLoaded(CrewContributionHomePageRankList rank);

    void onRecommendLoaded(RecomEvent recomEvent);

    void onTierInfosLoaded(List<CrewTierInfo> crewTierInfos);

    void onCheckInLoaded(CheckInList checkInList, int dateline);

    void onPartLoaded();

    void onCrewMissing();

    void onError();
}
