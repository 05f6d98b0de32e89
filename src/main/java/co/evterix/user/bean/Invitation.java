package co.evterix.user.bean;

/**
 * A friend invitation that the user received (InvitationDao).
 */
public class Invitation {
    public int id;
    public int uid;
    public int lasttime;
    public int hasread;
    public int isDelete;

    public int getLasttime() {
        return lasttime;
    }
}
