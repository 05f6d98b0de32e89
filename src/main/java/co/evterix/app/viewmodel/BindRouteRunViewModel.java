/*
 * Sends two RouteApi requests, and each one writes its outcome into its own LiveData: bindRoute
 * fills bindResult, and loadBoundRoute fills routeDetailResult. Both subscribe through
 * ResultObserver. Because it is an RxObserver, the parent RxViewModel registers it and
 * unsubscribes it when the model is cleared, so a response that arrives after that is dropped.
 * Responses are observed on the main thread, which setValue requires.
 */
package co.evterix.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.misc.ApiFactory;
import app.net.result.RequestError;
import app.net.result.Result2;
import co.evterix.app.api.RouteApi;
import co.evterix.middleware.bean.RouteDetailInfo;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A route run and its uploaded run: binds the route to the run, and loads the route bound to a
 * run (the record page draws it).
 */
public class BindRouteRunViewModel extends RxViewModel {
    private final MutableLiveData<Result2<String>> bindResult = new MutableLiveData<>();
    private final MutableLiveData<Result2<RouteDetailInfo>> routeDetailResult = new MutableLiveData<>();

    public LiveData<Result2<String>> getBindResult() {
        return bindResult;
    }

    public LiveData<Result2<RouteDetailInfo>> getRouteDetailResult() {
        return routeDetailResult;
    }

    public void bindRoute(int routeId, int postRunId) {
        ApiFactory.create(RouteApi.class).bindRun(routeId, postRunId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<>(bindResult));
    }

    public void loadBoundRoute(int uid, int postRunId) {
        ApiFactory.create(RouteApi.class).getRunRoute(uid, postRunId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<>(routeDetailResult));
    }

    /**
     * Turns each value into a Result2.Success and each failure into a Result2.Error. Its implicit
     * no-argument super constructor takes the model's current progressToast and adds this observer
     * to the model's subscriptions.
     */
    private class ResultObserver<T> extends RxObserver<T> {
        private final MutableLiveData<Result2<T>> result;

        ResultObserver(MutableLiveData<Result2<T>> result) {
            this.result = result;
        }

        @Override
        public void onNext(T data) {
            result.setValue(new Result2.Success<>(data, null));
        }

        @Override
        public void onError(Throwable e) {
            // super.onError only cancels the progress, because no error LiveData was given.
            // Observers therefore learn of the failure only through the Result2.Error set here.
            // That error carries the exception's message, which can be null.
            super.onError(e);
            result.setValue(new Result2.Error<>(new RequestError(null, e.getMessage(), e), null));
        }
    }
}
