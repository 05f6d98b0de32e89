package co.evterix.crew.bean.crew.multiTier;

/**
 * A member of a crew node: role 9 leader, 8 assistant; runTotal in metres; jointime in seconds; canOpt when the viewer
 * may manage this member; show is set on a row moved between groups and cleared on the first row of each.
 */
public class MemberEntity {
    public int uid;
    public int role;
    public int nodeId;
    public long runTotal;
    public boolean canOpt;
    public long jointime;
    public boolean show;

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

    public void setRole(int role) {
        this.role = role;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
