package app.wallet.ui.code.handler;

import co.evterix.wallet.ui.vh.VerifyCodeVH;


import io.reactivex.functions.Consumer;

/**
 * Forwards the last countdown value to the view holder's onCountdownEnd; a non-Long item fails the
 * cast.
 */
public final class CountdownDoneConsumer implements Consumer {
    public final VerifyCodeVH viewHolder;

    public CountdownDoneConsumer(VerifyCodeVH verifyCodeVH) {
        this.viewHolder = verifyCodeVH;
    }

    @Override
    public void call(Object obj) {
        Consumer.super.call(obj);
    }

    @Override
    public final void accept(Object obj) {
        this.viewHolder.onCountdownEnd((Long)obj);
    }
}
