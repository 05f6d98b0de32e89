package lib.modules.bet.event;

/**
 * Posted on the EventBus when the user joined a bet class (paid its deposit); status 1 is a success.
 */
public class BetClassUpdateEvent {
    private final int classId;
    private final int status;

    public BetClassUpdateEvent(int classId, int status) {
        this.classId = classId;
        this.status = status;
    }

    public boolean isSuccess() {
        return status == 1;
    }
}
