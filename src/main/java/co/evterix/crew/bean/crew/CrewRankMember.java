package co.evterix.crew.bean.crew;

/**
 * A member in a crew ranking.
 */
public class CrewRankMember {
}
