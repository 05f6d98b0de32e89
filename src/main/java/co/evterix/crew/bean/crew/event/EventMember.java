package co.evterix.crew.bean.crew.event;

/**
 * A runner who signed up for a crew event.
 */
public class EventMember {
    public String event_id;
    public int uid;
    public String faceurl;
}
