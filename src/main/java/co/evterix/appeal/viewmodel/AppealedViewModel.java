package co.evterix.appeal.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api.misc.ApiFactory;
import app.appeal.api.AppealApi;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.appeal.model.entity.AppealedRun;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The appeal of one run (null when none was submitted for it) and the count of the user's appeals
 * still open.
 */
public class AppealedViewModel extends RxViewModel {
    public final MutableLiveData<AppealedRun> appealedRunData = new MutableLiveData<>();
    public final MutableLiveData<Integer> appealCountData = new MutableLiveData<>();
    private final AppealApi api = ApiFactory.create(AppealApi.class);

    public void loadAppealedRun(int postId) {
        progressToast.showProgress("", true);
        api.getAppealDetail(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<AppealedRun>() {
                    @Override
                    public void onNext(AppealedRun appealedRun) {
                        appealedRunData.setValue(appealedRun);
                    }
                });
    }

    public void loadAppealCount() {
        api.getIncompleteCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        appealCountData.setValue(count);
                    }
                });
    }
}
