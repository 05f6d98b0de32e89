package app.core.common.data.event;

/**
 * Posted on the EventBus when some data changed; the type says which (100, 104, 106 ...).
 */
public class DataUpdateEvent {
    private final int type;

    public DataUpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
