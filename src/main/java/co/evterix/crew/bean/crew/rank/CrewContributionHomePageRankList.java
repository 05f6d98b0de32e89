package co.evterix.crew.bean.crew.rank;

/**
 * The contribution ranking on a crew's home page.
 */
public class CrewContributionHomePageRankList {
}
