package co.evterix.crew.bean.crew;

/**
 * One entry of a member's crew contribution over time: what earned it and the score.
 */
public class CrewContributionHistory {
    public String remark = "";
    public int score;
}
