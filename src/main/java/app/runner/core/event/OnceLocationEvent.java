package app.runner.core.event;

import co.evterix.app.bean.LocationBean;

/**
 * Posted on the EventBus with a location found once, for a page that asked where the user is.
 */
public class OnceLocationEvent {
    public final LocationBean location;

    public OnceLocationEvent(LocationBean location) {
        this.location = location;
    }
}
