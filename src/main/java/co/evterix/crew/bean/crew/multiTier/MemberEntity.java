package co.evterix.crew.bean.crew.multiTier;

/**
 * A member of a crew node: role 9 leader, 8 assistant; runTotal in metres; canOpt when the viewer may manage this member.
 */
public class MemberEntity {
    public int uid;
    public int role;
    public int nodeId;
    public long runTotal;
    public boolean canOpt;

    public int getUid() {
        return uid;
    }

    public int getRole() {
        return role;
    }

    public int getNodeId() {
        return nodeId;
    }

    public long getRunTotal() {
        return runTotal;
    }

    public boolean isCanOpt() {
        return canOpt;
    }
}
