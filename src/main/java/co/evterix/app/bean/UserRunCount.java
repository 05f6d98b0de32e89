package co.evterix.app.bean;

/**
 * The user's totals from /user/getCount: bets, online marathons and badges, shown on the run's
 * score share card.
 */
public class UserRunCount {
    private int betCount;
    private int ypMlCount;
    private int badgeCount;

    public int getBetCount() {
        return betCount;
    }

    public int getYpMlCount() {
        return ypMlCount;
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
