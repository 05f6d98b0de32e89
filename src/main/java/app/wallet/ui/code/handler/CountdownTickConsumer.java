/*
 * RxJava 2 Consumer that passes each emitted value to VerifyCodeVH.showCountdown. The upstream
 * must emit Long, or the cast in accept throws ClassCastException.
 */
package app.wallet.ui.code.handler;

import co.evterix.wallet.ui.vh.VerifyCodeVH;


import io.reactivex.functions.Consumer;

public final class CountdownTickConsumer implements Consumer {
    public final VerifyCodeVH viewHolder;

    public CountdownTickConsumer(VerifyCodeVH verifyCodeVH) {
        this.viewHolder = verifyCodeVH;
    }

    @Override
    public void call(Object t) {
        Consumer.super.call(t);
    }

    @Override
    public final void accept(Object t) {
        this.viewHolder.showCountdown((Long)t);
    }
}
