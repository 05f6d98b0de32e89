package co.evterix.crew.bean.crew;

/**
 * The user's crew state as the server answers it: ret 0 in a crew, 1 applying, 2 none. Role 9 is
 * the leader, 8 an assistant; adminLevel above 0 manages a node (tier) of a multi-tier crew.
 */
public class CrewStateV2 {

    public int ret;
    public int crewid;
    public int role;
    public int jointime;
    public int totalmember;
    public int lasttime;
    public int nodeType;
    public int nodeId;
    public int endNodeid;
    public int adminLevel;
    public String clubid = "";

    public boolean hasCrew() {
        return ret == 0 && crewid > 0;
    }

    public boolean isApplying() {
        return ret == 1;
    }

    public boolean isTeamLeader() {
        return hasCrew() && role == 9;
    }

    public boolean isAssistant() {
        return hasCrew() && role == 8;
    }

    public boolean isLeaderOrAsst() {
        return isTeamLeader() || isAssistant();
    }

    public boolean isLeaderOrAsstInCrew(int crewid) {
        return this.crewid == crewid && isLeaderOrAsst();
    }

    public boolean isNodeManager() {
        return hasCrew() && adminLevel > 0;
    }

    public CrewState toCrewStateV1() {
        CrewState state = new CrewState();
        state.ret = ret;
        state.crewid = crewid;
        state.role = role;
        state.jointime = jointime;
        state.totalmember = totalmember;
        state.lasttime = lasttime;
        state.clubid = clubid;
        return state;
    }
}
