package user.list.model;

/**
 * Wraps one int uid, readable through the public field or through getUid.
 */
public class SportUidHolder {

    public int uid;

    public SportUidHolder(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
