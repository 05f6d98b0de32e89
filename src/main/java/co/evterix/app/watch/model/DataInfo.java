package co.evterix.app.watch.model;

/**
 * One run listed by a watch or device, before it is synced: its file id on the device, its totals
 * and times in seconds, where it came from, and its state in the sync list.
 */
public class DataInfo {
    public int infoid;
    public int second;
    public int meter;
    public long startTime;
    public long lastTime;
    public int fileType;
    public String from;
    public String runid;
    /** fid of a stored record that this run overlaps; 0 when none. */
    public int linkFid;
    public int syc_type;
    public boolean isCheck;
}
