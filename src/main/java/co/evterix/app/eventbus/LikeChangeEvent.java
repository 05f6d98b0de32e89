package co.evterix.app.eventbus;

/**
 * A feed was liked (liked true) or its like taken back, posted on the event buses for the lists
 * and the detail page that show it.
 */
public class LikeChangeEvent {
    private final long fid;
    private final boolean liked;

    public LikeChangeEvent(long fid, boolean liked) {
        this.fid = fid;
        this.liked = liked;
    }

    public long getFid() {
        return fid;
    }

    public boolean isLiked() {
        return liked;
    }
}
