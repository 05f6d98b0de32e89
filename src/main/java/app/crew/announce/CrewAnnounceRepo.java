/*
 * Declares storage operations for crew announcements: fetching new ones for a crew and node from a
 * start time, saving or replacing them, marking them viewed, read or deleted, and reading the
 * unread count and latest board times.
 */
package app.crew.announce;

import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;

import java.util.List;

public interface CrewAnnounceRepo {

    List<CrewAnnounceV2> listNewAnnounces(int crewid, int nodeId, int startTime, List<Long> idList);

    void saveAnnounce(CrewAnnounceV2 crewAnnounce);

    void markAllViewed();

    void markReadByBoardId(long boardId);

    void markDeleted(long boardId);

    void markAllRead();

    void markAllDeleted();

    int countUnread();

    int getLatestViewedBoardTime();

    int getLatestBoardTime();

    List<CrewAnnounceV2> listUndeleted(int crewId, int nodeId);

    void replaceAnnounces(int crewId, int nodeId, int startTime, List<CrewAnnounceV2> crewAnnounce);
}
