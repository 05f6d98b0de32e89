package crew.event.presenter2;

import co.evterix.crew.bean.crew.CrewEventV2;
import co.evterix.crew.bean.crew.CrewStateV2;

/**
 * What a crew event screen asks of its presenter: create, show, change and cancel an event, and
 * show its crew.
 */
public interface CrewEventActions {

    void createEvent(CrewEventV2 event, CrewStateV2 crewState);

    void loadEventDetail(String eventId);

    void loadCrewDetail(int crewId);

    void updateEvent(int crewId, CrewEventV2 event);

    void cancelEvent(int crewId, String eventId);
}
