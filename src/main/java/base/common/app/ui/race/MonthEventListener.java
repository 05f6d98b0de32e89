package base.common.app.ui.race;

import co.evterix.app.bean.YearMonthEntity;
import co.evterix.talk.bean.GlobalEventEntity;

import java.util.List;

/**
 * The race calendar's months, and the races of the month at a page's index (or why they failed).
 */
public interface MonthEventListener {
    void onMonthsLoaded(List<YearMonthEntity> months);

    void onEventsLoaded(int idx, List<GlobalEventEntity> races);

    void onEventsFailed(int idx, String errorMsg);
}
