/*
 * Receives a crew page's parts. CrewDetailPresenter calls onCrewDetail and then onLoadComplete
 * after a successful load, and onError after a failed one.
 */
package app.modules.crew.view.crew.detail;

import java.util.List;

import co.evterix.crew.bean.crew.CrewDetail;
import co.evterix.crew.bean.crew.CrewTierInfo;
import co.evterix.crew.bean.crew.event.RecomEvent;
import co.evterix.crew.bean.crew.rank.CrewContributionHomePageRankList;
import co.evterix.crew.bean.crew.rank.CrewHomePageRankList;
import co.evterix.crew.bean.crew.statistics.CrewHomePageStatistics;
import co.evterix.crew.db.CheckInList;

/**
 * A crew page's parts as CrewDetailPresenter hands them on.
 */
public interface CrewPageView {
    /**
     * It is called before onLoadComplete, so the view already holds the detail when loading is
     * marked done.
     */
    void onCrewDetail(CrewDetail crewDetail);

    void onRecomEvent(RecomEvent event);

    void onContributionRank(CrewContributionHomePageRankList result);

    void onHomeRank(CrewHomePageRankList result);

    void onEmpty();

    void onLoadComplete();

    void onError();

    void onStatistics(CrewHomePageStatistics result);

    void onCheckIn(CheckInList result, int week);

    void onTiers(List<CrewTierInfo> tiers);
}
