package co.evterix.middleware.bean.race;

/**
 * A race's edition of one year (race/resonRaceIdGetEvent); no screen in the build reads its fields.
 */
public class MatchYearEntity {
}
