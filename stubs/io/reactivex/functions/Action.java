// Stands in for RxJava 2's io.reactivex.functions.Action in the form this app's code was built on:
// it is also an RxJava 1 Action0, whose call() runs run(). Loaded before the jar's copy, whose one
// abstract method it keeps.
package io.reactivex.functions;

import rx.exceptions.Exceptions;
import rx.functions.Action0;

public interface Action extends Action0 {
    void run() throws Exception;

    @Override
    default void call() {
        try {
            run();
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
