package co.evterix.ppscale.bean;

/**
 * A member of the body scale account, as the bodyscale server lists it: the id that weighings are
 * stored under and the profile that the scale's body figures are worked out from.
 */
public class PPScaleUserInfo {
    private int memberId;
    private String nick;
    private int gender;
    private String birthday;
    private int height;

    public int getMemberId() {
        return memberId;
    }

    public String getNick() {
        return nick;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getHeight() {
        return height;
    }
}
