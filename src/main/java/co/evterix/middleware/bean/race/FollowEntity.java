package co.evterix.middleware.bean.race;

/**
 * The user's wish to run a race (user/addUserWant, user/getUserCertainRaceWant); no screen in the build reads its fields.
 */
public class FollowEntity {
}
