package co.evterix.crew.bean.crew.rank;

/**
 * One member in a crew ranking.
 */
public class CrewV25RankMember {
}
