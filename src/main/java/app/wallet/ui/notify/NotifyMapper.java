/*
 * Stateless RxJava 2 Function, shared through INSTANCE, that maps each NotifyWrapper with
 * WithdrawAccountViewModel.mapNotify. Input of any other type fails the cast with
 * ClassCastException.
 */
package app.wallet.ui.notify;

import co.evterix.wallet.bean.notify.NotifyWrapper;
import co.evterix.wallet.viewmodel.WithdrawAccountViewModel;


import io.reactivex.functions.Function;

public final class NotifyMapper implements Function {
    public static final NotifyMapper INSTANCE = new NotifyMapper();

    @Override
    public Object call(Object object) {
        return Function.super.call(object);
    }

    @Override
    public final Object apply(Object object) {
        return WithdrawAccountViewModel.mapNotify((NotifyWrapper)object);
    }
}
