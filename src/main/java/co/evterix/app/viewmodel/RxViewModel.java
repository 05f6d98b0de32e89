package co.evterix.app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.progress.NoOpProgressView;
import app.progress.ProgressToastView;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * A ViewModel whose Rx requests are answered by RxObservers: each is kept until the model is
 * cleared (or clearSubscriptions is called), ends the progress when the request ends, and hands a
 * failure to the error LiveData it was given.
 */
public class RxViewModel extends ViewModel {
    protected ProgressToastView progressToast = new NoOpProgressView();
    protected ProgressToastView messenger = progressToast;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Hands the screen's progress view to the model's requests; returns the model.
     */
    public RxViewModel attach(LifecycleOwner owner, ProgressToastView progressToast) {
        this.progressToast = progressToast;
        this.messenger = progressToast;
        return this;
    }

    /**
     * The same as attach, under the name some screens call.
     */
    public RxViewModel bind(LifecycleOwner owner, ProgressToastView progressToast) {
        return attach(owner, progressToast);
    }

    /**
     * The same as attach, under a third name some screens call.
     */
    public RxViewModel init(LifecycleOwner owner, ProgressToastView progressToast) {
        return attach(owner, progressToast);
    }

    public void clearSubscriptions() {
        subscriptions.clear();
    }

    /** Frees what a view model holds beyond its subscriptions; runs when it is cleared. */
    public void release() {
    }

    @Override
    protected void onCleared() {
        clearSubscriptions();
        release();
    }

    public abstract class RxObserver<T> extends Subscriber<T> {
        private final MutableLiveData<Throwable> errorLiveData;
        private final ProgressToastView progress;

        public RxObserver() {
            this(null, progressToast);
        }

        public RxObserver(MutableLiveData<Throwable> errorLiveData) {
            this(errorLiveData, progressToast);
        }

        public RxObserver(ProgressToastView progress) {
            this(null, progress);
        }

        private RxObserver(MutableLiveData<Throwable> errorLiveData, ProgressToastView progress) {
            this.errorLiveData = errorLiveData;
            this.progress = progress;
            subscriptions.add(this);
        }

        @Override
        public void onCompleted() {
            progress.cancel();
        }

        @Override
        public void onError(Throwable e) {
            progress.cancel();
            if (errorLiveData != null) {
                errorLiveData.postValue(e);
            }
        }
    }
}
