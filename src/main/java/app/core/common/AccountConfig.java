package app.core.common;

import app.core.LoginUserHolder;
import co.evterix.app.db.MyInfo;

/**
 * The account signed in on this device: its uid (0 when none) and profile, read from the signed-in
 * runner (LoginUserHolder) each time it is asked for.
 */
public class AccountConfig {

    private static final AccountConfig instance = new AccountConfig();

    public int uid;
    public String nick;
    public String faceurl;
    public int gender;

    public static AccountConfig getInstance() {
        MyInfo me = LoginUserHolder.getInstance();
        instance.uid = me.getUid();
        instance.nick = me.getNick();
        instance.faceurl = me.getFaceurl();
        instance.gender = me.getGender();
        return instance;
    }
}
