package co.evterix.app.bean.bet;

/**
 * A task of the bet activity.
 */
public class BetActivityTask {
    public int taskId;
}
