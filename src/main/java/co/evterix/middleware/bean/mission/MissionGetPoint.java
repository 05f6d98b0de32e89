package co.evterix.middleware.bean.mission;

/**
 * The answer to receiving a mission's points (`mission/receivePoint`): the points received (field
 * name a guess).
 */
public class MissionGetPoint {
    public int point;
}
