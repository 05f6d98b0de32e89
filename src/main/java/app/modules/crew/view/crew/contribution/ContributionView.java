package app.modules.crew.view.crew.contribution;

import java.util.List;

import co.evterix.crew.bean.crew.CrewContributionDetail;
import co.evterix.crew.bean.crew.CrewContributionHistory;
import co.evterix.crew.bean.crew.CrewTierInfo;

/**
 * The contribution page as ContributionPresenter sees it.
 */
public interface ContributionView {
    void showDetail(CrewContributionDetail detail);

    void onDetailLoadFailed();

    /** isRefresh: the first page, which replaces the rows shown. */
    void showHistory(List<CrewContributionHistory> list, boolean isRefresh);

    void onHistoryLoadFailed();

    void showTiers(List<CrewTierInfo> tiers);
}
