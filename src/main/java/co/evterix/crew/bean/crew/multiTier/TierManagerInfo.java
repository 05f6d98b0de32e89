package co.evterix.crew.bean.crew.multiTier;

/**
 * The managers of a crew tier, and how many members the tier has.
 */
public class TierManagerInfo {
    private int totalMember;

    public int getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(int totalMember) {
        this.totalMember = totalMember;
    }
}
