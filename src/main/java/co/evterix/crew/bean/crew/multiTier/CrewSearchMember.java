package co.evterix.crew.bean.crew.multiTier;

/**
 * A crew member found by a search, with the tier (node) the member ends in.
 */
public class CrewSearchMember extends MemberEntity {
    private int endNodeid;

    public int getEndNodeid() {
        return endNodeid;
    }

    public void setEndNodeid(int endNodeid) {
        this.endNodeid = endNodeid;
    }
}
