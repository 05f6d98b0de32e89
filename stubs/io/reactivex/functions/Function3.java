// Stands in for RxJava 2's io.reactivex.functions.Function3 in the form this app's code was built on:
// it is also an RxJava 1 Func3, whose call(...) runs apply(...). Loaded before the jar's copy, whose one
// abstract method it keeps.
package io.reactivex.functions;

import rx.exceptions.Exceptions;
import rx.functions.Func3;

public interface Function3<T1, T2, T3, R> extends Func3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3) throws Exception;

    @Override
    default R call(T1 t1, T2 t2, T3 t3) {
        try {
            return apply(t1, t2, t3);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
