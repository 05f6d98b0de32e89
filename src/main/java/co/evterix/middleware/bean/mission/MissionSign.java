package co.evterix.middleware.bean.mission;

/**
 * The answer to the day's check-in (`mission/sign`): the points it earned (field name a guess).
 */
public class MissionSign {
    public int point;
}
