/*
 * Singleton mapping function that casts its input to a List and turns it into view items through
 * AppealedRunViewModel.toViewItems; any other input type throws ClassCastException.
 */
package app.appeal.presenter;

import co.evterix.appeal.viewmodel.AppealedRunViewModel;


import io.reactivex.functions.Function;

import java.util.List;

public final class AppealedRunMapper implements Function {
    public static final AppealedRunMapper INSTANCE = new AppealedRunMapper();

    @Override
    public final Object apply(Object obj) {
        List models = (List) obj;
        return  AppealedRunViewModel.toViewItems(models);
    }
    @Override
    public Object call(Object obj) {
        return Function.super.call(obj);
    }
}
