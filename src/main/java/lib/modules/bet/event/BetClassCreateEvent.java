package lib.modules.bet.event;

/**
 * Posted on the EventBus when the user created a bet class (paid its deposit); status 1 is a success.
 */
public class BetClassCreateEvent {
    private final int classId;
    private final int status;

    public BetClassCreateEvent(int classId, int status) {
        this.classId = classId;
        this.status = status;
    }

    public boolean isSuccess() {
        return status == 1;
    }
}
