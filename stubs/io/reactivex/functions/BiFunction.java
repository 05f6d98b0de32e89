// Stands in for RxJava 2's io.reactivex.functions.BiFunction in the form this app's code was built on:
// it is also an RxJava 1 Func2, whose call(...) runs apply(...). Loaded before the jar's copy, whose one
// abstract method it keeps.
package io.reactivex.functions;

import rx.exceptions.Exceptions;
import rx.functions.Func2;

public interface BiFunction<T1, T2, R> extends Func2<T1, T2, R> {
    R apply(T1 t1, T2 t2) throws Exception;

    @Override
    default R call(T1 t1, T2 t2) {
        try {
            return apply(t1, t2);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
