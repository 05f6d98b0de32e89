package co.evterix.crew.bean.crew.rank;

/**
 * The week ranking on a crew's home page.
 */
public class CrewHomePageRankList {
}
