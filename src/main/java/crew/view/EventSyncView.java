package crew.view;

import java.util.List;

import co.evterix.crew.bean.crew.CrewEventV2;

/**
 * Told when a crew's events have been fetched and stored.
 */
public interface EventSyncView {

    void onEventsSynced(List<CrewEventV2> events);
}
