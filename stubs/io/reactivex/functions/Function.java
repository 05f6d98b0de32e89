// Stands in for RxJava 2's io.reactivex.functions.Function (served in rxjava 2.2.19) in the form this
// app's code was built on: it is also an RxJava 1 Func1, whose call(...) runs apply(...), so one
// function serves both rx.Observable and io.reactivex streams. This copy is compiled and loaded before
// the jar's, and keeps the jar's one abstract method, so RxJava 2 runs on it unchanged.
package io.reactivex.functions;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

public interface Function<T, R> extends Func1<T, R> {
    R apply(T t) throws Exception;

    @Override
    default R call(T t) {
        try {
            return apply(t);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
