package co.evterix.appeal.model.entity;

/**
 * A run as the appeal server lists it: its post id, distance in metres, duration in seconds and
 * start (seconds since 1970).
 */
public class RunModel {
    private int postId;
    private int meter;
    private int second;
    private long dateline;

    public int getPostId() {
        return postId;
    }

    public int getMeter() {
        return meter;
    }

    public int getSecond() {
        return second;
    }

    public long getDateline() {
        return dateline;
    }
}
