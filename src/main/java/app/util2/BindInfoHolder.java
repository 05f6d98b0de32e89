package app.util2;

import co.evterix.app.bean.IBindInfo;

/**
 * Holds the signed-in user's bind info for the screens that read and change it.
 */
public class BindInfoHolder {
    private static IBindInfo bindInfo;

    public static IBindInfo getBindInfo() {
        return bindInfo;
    }

    public static void setBindInfo(IBindInfo info) {
        bindInfo = info;
    }
}
