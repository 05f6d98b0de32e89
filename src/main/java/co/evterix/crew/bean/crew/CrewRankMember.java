package co.evterix.crew.bean.crew;

import co.evterix.crew.bean.crew.rank.CrewV25RankMember;

/**
 * A member in a crew ranking: one row of rank/member, the same as the crew home's
 * CrewV25RankMember (uid, rank, meters).
 */
public class CrewRankMember extends CrewV25RankMember {
}
