package co.evterix.crew.bean.crew;

/**
 * A member's crew contribution over time.
 */
public class CrewContributionHistory {
}
