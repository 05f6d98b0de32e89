package co.evterix.middleware.bean.mission;

/**
 * One entry of the user's points history (`points/records`), as PointsApi lists it.
 */
public class MissionPoint {
}
