package co.evterix.app.eventbus;

/**
 * Posted when the server ends the session (ret 401 or -7), with the server's answer as JSON.
 */
public class SessionExpiredEvent {
    private final String json;

    public SessionExpiredEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
