package app.solnolio.ui.month;

import co.evterix.solnolio.bean.MonthCheckInListBean;

/**
 * A page showing the check-in ranking of one domain.
 */
public interface MonthCheckInView {

    void onRankLoaded(MonthCheckInListBean monthCheckInListBean);

    void onRankError(Throwable throwable);
}
