/*
 * Carries a feed change to subscribers in mutable fields: the constructors set only the state, or
 * the state and fid, and the setters fill the rest, which stay 0 until set.
 */
package co.evterix.app.eventbus;

/**
 * A feed changed: state 1 posted, 3 updated, 4 the list cleared; with the feed's id, who may see
 * it and its type.
 */
public class FeedChangeEvent {
    private long fid;
    /**
     * Set only through its setter; no constructor fills it.
     */
    private int nearbyStatus;
    private int visibleType;
    private int state;
    private int type;

    /**
     * Leaves state 0, which is none of the codes 1, 3 or 4.
     */
    public FeedChangeEvent() {
    }

    public FeedChangeEvent(int state) {
        this.state = state;
    }

    public FeedChangeEvent(int state, long fid) {
        this.state = state;
        this.fid = fid;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public int getNearbyStatus() {
        return nearbyStatus;
    }

    public void setNearbyStatus(int nearbyStatus) {
        this.nearbyStatus = nearbyStatus;
    }

    public int getVisibleType() {
        return visibleType;
    }

    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
