// Stands in for RxJava 2's io.reactivex.functions.Consumer in the form this app's code was built on:
// it is also an RxJava 1 Action1, whose call(...) runs accept(...). Loaded before the jar's copy, whose
// one abstract method it keeps.
package io.reactivex.functions;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public interface Consumer<T> extends Action1<T> {
    void accept(T t) throws Exception;

    @Override
    default void call(T t) {
        try {
            accept(t);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
