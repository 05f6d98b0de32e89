package app.core;

import co.evterix.app.db.MyInfo;

/**
 * Where the app's layers get the signed-in user (MyInfo, kept in the settings).
 */
public class LoginUserHolder {

    public static MyInfo getInstance() {
        return MyInfo.getInstance();
    }

    public static MyInfo getUser() {
        return MyInfo.getInstance();
    }

    public static MyInfo getLoginUser() {
        return MyInfo.getInstance();
    }

    /** True when no one is signed in. */
    public static boolean isGuest() {
        return MyInfo.isVisitor();
    }
}
