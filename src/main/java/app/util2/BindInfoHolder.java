package app.util2;

import co.evterix.app.bean.IBindInfo;
import co.evterix.app.db.MyInfo;

/**
 * Holds the signed-in user's bind info for the screens that read and change it: the signed-in user
 * (MyInfo) until another is set.
 */
public class BindInfoHolder {
    private static IBindInfo bindInfo;

    public static IBindInfo getBindInfo() {
        return bindInfo != null ? bindInfo : MyInfo.getInstance();
    }

    public static void setBindInfo(IBindInfo info) {
        bindInfo = info;
    }
}
