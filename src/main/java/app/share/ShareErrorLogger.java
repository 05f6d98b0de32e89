/*
 * Singleton RxJava 1 error mapper for the image download in WeixinSessionShare.createObservable();
 * it prints the failure and yields a null File so the share can go on.
 */
package app.share;

import rx.functions.Func1;

public final class ShareErrorLogger implements Func1 {
    public static final ShareErrorLogger instance = new ShareErrorLogger();

    @Override
    public final Object call(Object t) {
        return WeixinSessionShare.logShareError((Throwable)t);

    }
}
