package app.base.core.event;

import co.evterix.app.eventbus.CrewAnnounceEvent;
import co.evterix.app.eventbus.CrewApplyEvent;
import co.evterix.app.eventbus.CrewEvnEvnet;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes crew pushes (a join request, an event change, a message board post) on to the open crew
 * screens, which then read their counts again.
 */
public class CrewEventTracker {

    public static void trackJoin() {
        EventBus.getDefault().post(new CrewApplyEvent());
    }

    public static void trackEvent() {
        EventBus.getDefault().post(new CrewEvnEvnet());
    }

    public static void trackMsgboard() {
        EventBus.getDefault().post(new CrewAnnounceEvent());
    }
}
