package co.evterix.middleware.bean.race;

/**
 * The runs of a bound account (user/getUserCanBandingUser, user/getUserRuns); no screen in the build reads its fields.
 */
public class WantRaceEntity {
}
