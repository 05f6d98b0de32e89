package co.evterix.crew.ui.crew.announce;

import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;

import java.util.List;

/**
 * A crew's announcement list: the user's crew state, the crew (whose multi-tier flag shapes the
 * rows), the announcements kept on the phone, and the server's list once it has been stored.
 */
public interface CrewAnnounceListView {
    void showCrewState(CrewStateV2 crewState);

    void showCrew(CrewV2 crew);

    void showAnnounceList(List<CrewAnnounceV2> announceList);

    void onAnnounceListSynced(List<CrewAnnounceV2> announceList);
}
