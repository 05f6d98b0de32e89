package app.core.crew.manager;

import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;

import app.core.LoginUserHolder;
import app.util2.PreferenceStore;
import crew.cache.CrewDbCache;
import crew.cache.CrewStateCache;

/**
 * The user's place in a crew over the cached crew state: which node (tier) a user has chosen in a
 * crew (kept per crew and user), and the role and rights held there.
 */
public class CrewStateHelper {

    private static final CrewStateHelper INSTANCE = new CrewStateHelper();

    public static CrewStateHelper getInstance() {
        return INSTANCE;
    }

    private static String tierKey(int crewId, int uid) {
        return "crew_tier_" + crewId + "_" + uid;
    }

    private CrewStateV2 currentState() {
        return new CrewStateCache().getCurrentState();
    }

    /** The node of the cached crew state: its end node, else its own node. */
    public int getCurrentNodeId() {
        CrewStateV2 state = currentState();
        return state.endNodeid != 0 ? state.endNodeid : state.nodeId;
    }

    /** The tier the user chose in the current crew, else the current node. */
    public int getNodeId() {
        return resolveNodeId(currentState().crewid, getCurrentNodeId(), LoginUserHolder.getInstance().getUid(), 0, 0);
    }

    public void setNodeId(int nodeId) {
        switchTier(currentState().crewid, LoginUserHolder.getInstance().getUid(), nodeId, 0);
    }

    /** The tier the user chose in this crew, else the given node. */
    public int resolveNodeId(int crewId, int nodeId, int uid, int role, int nodeType) {
        return PreferenceStore.secondary().getInt(tierKey(crewId, uid), nodeId);
    }

    /**
     * The role held at the resolved node: leader (9) and assistant (8) hold theirs on every tier,
     * other roles only on the member's own node; on another tier the user is a plain member (0).
     */
    public int getMemberRole(int crewId, int nodeId, int uid, int role, int nodeType) {
        if (role == 9 || role == 8 || resolveNodeId(crewId, nodeId, uid, role, nodeType) == nodeId) {
            return role;
        }
        return 0;
    }

    /** 1 when the member may manage (post, edit) at the resolved node: leader or assistant there. */
    public int getPermission(int crewId, int nodeId, int uid, int role, int nodeType) {
        int memberRole = getMemberRole(crewId, nodeId, uid, role, nodeType);
        return memberRole == 9 || memberRole == 8 ? 1 : 0;
    }

    /** The user's role at a node of the current crew (see getMemberRole). */
    public int getMemberState(int crewId, int nodeId) {
        CrewStateV2 state = currentState();
        return getMemberRole(crewId, nodeId, LoginUserHolder.getInstance().getUid(), state.role, state.nodeType);
    }

    public CrewV2 getCrewInfo(int crewId, int nodeId) {
        return new CrewDbCache().findCrew(crewId, nodeId);
    }

    /** Keeps the chosen tier of this crew for the user; later resolveNodeId calls answer it. */
    public void switchTier(int crewId, int uid, int nodeId, int nodeType) {
        PreferenceStore.secondary().putInt(tierKey(crewId, uid), nodeId);
    }
}
