package crew.view;

import app.progress.LoadingDialogView;
import co.evterix.crew.bean.crew.CrewEventV2;
import co.evterix.crew.domain.CrewV2;

/**
 * A screen that creates, edits or cancels a crew event, and shows the event and its crew.
 */
public interface CrewEventView extends LoadingDialogView {

    void showCrew(CrewV2 crew);

    void showEvent(CrewEventV2 event);

    void onEventCreated(int crewId, String eventId);

    void onEventUpdated(int crewId, String eventId);

    void onEventCanceled(int crewId, String eventId);
}
