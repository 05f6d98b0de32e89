package app.modules.bet.meta;

/**
 * Posted on the EventBus when the user has left a bet class.
 */
public class ExitClassEvent {
    private final int classId;

    public ExitClassEvent(int classId) {
        this.classId = classId;
    }

    public int getClassId() {
        return classId;
    }
}
