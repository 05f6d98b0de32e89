package lib.module.crew.presenter.crew.member;

/**
 * Searches a crew's members and changes their roles (the acting user optUid at node optNodeId,
 * the member targetUid at node targetNodeId).
 */
public interface CrewMemberPresenter {
    void searchMembers(int crewId, String keyword);

    void appointViceCaptain(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid);

    void appointManager(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid);

    void revokeViceCaptain(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid);

    void revokeManager(int crewId, int optNodeId, int optUid, int targetNodeId, int targetUid);

    void deleteMember(int crewId, int optUid, int targetNodeId, int targetUid);
}
