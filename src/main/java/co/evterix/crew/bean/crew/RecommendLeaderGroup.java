/*
 * Groups recommended leaders into three fixed slots, so one row can be bound from a single object.
 */
package co.evterix.crew.bean.crew;

/**
 * Up to three recommended crew leaders shown in one row.
 */
public class RecommendLeaderGroup {
    /**
     * Each slot stays null until its setter is called, so a row with fewer than three leaders has
     * null slots and a binder must check each one.
     */
    private RecommendLeaderBean leader1;
    private RecommendLeaderBean leader2;
    private RecommendLeaderBean leader3;

    public RecommendLeaderBean getLeader1() {
        return leader1;
    }

    public void setLeader1(RecommendLeaderBean leader1) {
        this.leader1 = leader1;
    }

    public RecommendLeaderBean getLeader2() {
        return leader2;
    }

    public void setLeader2(RecommendLeaderBean leader2) {
        this.leader2 = leader2;
    }

    public RecommendLeaderBean getLeader3() {
        return leader3;
    }

    public void setLeader3(RecommendLeaderBean leader3) {
        this.leader3 = leader3;
    }
}
