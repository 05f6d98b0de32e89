package co.evterix.crew.bean.crew.event;

/**
 * A recommended crew event.
 */
public class RecomEvent {
    public String eventId = "";
    public String title = "";
}
