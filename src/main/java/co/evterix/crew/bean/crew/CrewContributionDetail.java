package co.evterix.crew.bean.crew;

/**
 * A member's contribution in a crew node this week: the score and the place it holds.
 */
public class CrewContributionDetail {
    public int score;
    public int rank;
}
