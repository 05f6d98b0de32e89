package co.evterix.crew.bean.crew;

/**
 * One entry of a member's crew contribution.
 */
public class CrewContributionDetail {
}
