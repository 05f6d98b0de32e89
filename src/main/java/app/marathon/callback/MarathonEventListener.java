/*
 * Callbacks for loading year-month lists and pages of events with a code, or a failure code with a
 * message.
 */
package app.marathon.callback;

import co.evterix.app.bean.YearMonthEntity;
import co.evterix.talk.bean.GlobalEventEntity;

import java.util.List;

public interface MarathonEventListener {
    void onMonthsLoaded(List<YearMonthEntity> data);

    void onEventsFailed(int code, String failed);

    void onEventsLoaded(int code, List<GlobalEventEntity> eventPage);
}
