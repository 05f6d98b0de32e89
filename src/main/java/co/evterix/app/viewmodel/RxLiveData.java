package co.evterix.app.viewmodel;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData for the result of an Rx request, with a second LiveData beside it for the request's
 * error.
 */
public class RxLiveData<T> extends MutableLiveData<T> {
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();
    public final MutableLiveData<Throwable> errorLiveData = error;
    public final MutableLiveData<Throwable> navStream = error;
    public final MutableLiveData<Throwable> errorData = error;

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    public MutableLiveData<Throwable> error() {
        return error;
    }

    public MutableLiveData<Throwable> getErrorLiveData() {
        return error;
    }
}
