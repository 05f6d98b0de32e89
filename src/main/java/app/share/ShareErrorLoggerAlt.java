/*
 * Same as ShareErrorLogger, but used by the context form of WeixinSessionShare.createObservable.
 */
package app.share;

import rx.functions.Func1;

public final class ShareErrorLoggerAlt implements Func1 {
    public static final ShareErrorLoggerAlt instance = new ShareErrorLoggerAlt();

    @Override
    public final Object call(Object t) {
        return WeixinSessionShare.logShareErrorAlt((Throwable) t);

    }
}
