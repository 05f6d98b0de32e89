package app.core.common;

/**
 * The account signed in on this device: its uid (0 when none) and profile.
 */
public class AccountConfig {

    private static final AccountConfig instance = new AccountConfig();

    public int uid;
    public String nick;
    public String faceurl;
    public int gender;

    public static AccountConfig getInstance() {
        return instance;
    }
}
