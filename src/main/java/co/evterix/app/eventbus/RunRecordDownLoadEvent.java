package co.evterix.app.eventbus;

/**
 * Posted once a run's record (by its fid) has been fetched from the server and stored.
 */
public class RunRecordDownLoadEvent {
    private int fid;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
