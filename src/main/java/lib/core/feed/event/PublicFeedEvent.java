package lib.core.feed.event;

/**
 * How the feed being posted stands: 0 queued, 1 sending, 2 posted, 3 and 4 failed (with the
 * reason), 5 sent again from the drafts.
 */
public class PublicFeedEvent {
    public final int status;
    public final String message;

    public PublicFeedEvent(int status) {
        this(status, null);
    }

    public PublicFeedEvent(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
