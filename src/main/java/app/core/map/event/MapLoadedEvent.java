package app.core.map.event;

/**
 * Posted by MultiMapView once it has built a map; the code is the map type it chose.
 */
public class MapLoadedEvent {
    private final int code;

    public MapLoadedEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
