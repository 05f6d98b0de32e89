package lib.core.crew.ui.view.event;

import co.evterix.crew.bean.crew.CrewEventV2;

import java.util.List;

/**
 * A screen that shows a list of crew events.
 */
public interface CrewEventView {
    void onCrewEventsLoaded(List<CrewEventV2> crewEventList);
}
