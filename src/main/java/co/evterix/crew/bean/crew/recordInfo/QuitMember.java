package co.evterix.crew.bean.crew.recordInfo;

/**
 * A member who left the crew: the user and when (quittime, in seconds).
 */
public class QuitMember {
    public int uid;
    public long quittime;

    public int getUid() {
        return uid;
    }

    public long getQuittime() {
        return quittime;
    }
}
