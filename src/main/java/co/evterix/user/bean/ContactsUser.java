package co.evterix.user.bean;

/**
 * A user found from the address book, with whether the signed-in user follows them.
 */
public class ContactsUser {
    public int uid;
    public int followStatus;

    public int getUid() {
        return uid;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
