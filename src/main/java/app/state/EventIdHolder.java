/*
 * Mutable wrapper around a single int event ID, read and changed through the getter and setter.
 */
package app.state;

/**
 * 事件ID状态容器
 */
public class EventIdHolder {
    public EventIdHolder(int eventId) {
        this.eventId = eventId;
    }

    private int eventId;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
