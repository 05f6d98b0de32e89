/*
 * Kotlin callback that forwards a permission result to SaveImageShare.onPermissionResult. The
 * argument must be a Boolean or the cast throws, and the callback returns null.
 */
package app.share;

import kotlin.jvm.functions.Function1;

public final class ShareResultHandlerFunc implements Function1 {

    public final SaveImageShare saveImageShare;

    public ShareResultHandlerFunc(SaveImageShare saveImageShare) {
        this.saveImageShare = saveImageShare;
    }

    @Override
    public final Object invoke(Object p1) {
        saveImageShare.onPermissionResult((Boolean) p1);
        return null;
    }
}
