/*
 * Error-resume function for an rx Observable: a no-data error becomes a stream emitting one null,
 * and any other error is re-emitted.
 */
package app.presenter.error;

import co.evterix.app.exception.NoDataFieldException;

import io.reactivex.functions.Function;

import rx.Observable;

/**
 * 如果错误原因是{@link co.evterix.app.exception.NoDataFieldException}，那么把错误消费掉，
 * 让后续转成null正常执行。
 */
public class NoDataErrorHandler<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) {
        if (isNoDataError(throwable)) {
            return Observable.just(null);
        } else {
            return Observable.error(throwable);
        }
    }

    public boolean isNoDataError(Throwable throwable) {
        // Only the throwable and its direct cause are checked; a more deeply wrapped
        // NoDataFieldException stays an error.
        return throwable.getCause() instanceof NoDataFieldException
                || throwable instanceof NoDataFieldException;
    }
}
