package co.evterix.crew.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.misc.ApiFactory;
import app.rx.SimpleSubscriber;
import crew.api.CrewApi;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks the server whether a typed text holds a sensitive word: the answer (1 it does, else 0)
 * lands in the sensitive result.
 */
public class InputSensitiveViewModel extends ViewModel {
    private final MutableLiveData<Integer> sensitiveResult = new MutableLiveData<>();
    private final CrewApi crewApi = ApiFactory.create(CrewApi.class);

    public MutableLiveData<Integer> getSensitiveResult() {
        return sensitiveResult;
    }

    public void checkSensitive(String content, String type) {
        crewApi.checkSensitive(content, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer result) {
                        sensitiveResult.setValue(result);
                    }
                });
    }
}
