/*
 * Declares pulling a crew's events from the server into local storage.
 */
package crew.event.presenter2;

import co.evterix.crew.bean.crew.CrewStateV2;

public interface EventSyncContract {

    /**
     * 同步服务器的活动，存到本地
     * */
    void syncEvents(CrewStateV2 crewState);
}
