/*
 * Declares what an announcement list screen asks of its presenter: crew state and crew loading,
 * the local list, a server sync, and read and delete marks.
 */
package co.evterix.crew.presenter.crew.announce;

/**
 * The crew announcement list's presenter.
 */
public interface CrewAnnouncePresenter {
    void loadCrewState();

    void loadCrew(int crewId, int nodeId);

    void loadAnnounceList(int crewId, int nodeId);

    void syncAnnounceList(int crewId, int nodeId);

    void markRead(long boardId);

    void markAllRead();

    void deleteAnnounce(long boardId);
}
