/*
 * Three separate requests, each run on the io scheduler with its result delivered on the main
 * thread, where it writes its LiveData. Only onNext writes, so after an error none of the three
 * values changes and the failure goes to RxObserver's own handling. The detail load and the submit
 * call progressToast first; the count loads without it.
 */
package co.evterix.appeal.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api.misc.ApiFactory;
import app.appeal.api.AppealApi;
import app.core.common.util.upload.ImageUploader;
import android.text.TextUtils;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.appeal.model.entity.AppealedRun;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * The appeal of one run (null when none was submitted for it) and the count of the user's appeals
 * still open; submitting an appeal uploads its pictures, then adds it (the server's message on
 * success).
 */
public class AppealedViewModel extends RxViewModel {
    public final MutableLiveData<AppealedRun> appealedRunData = new MutableLiveData<>();
    public final MutableLiveData<Integer> appealCountData = new MutableLiveData<>();
    public final MutableLiveData<String> submitResultData = new MutableLiveData<>();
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

    /** The pictures go to the image host ("appeal" folder) first; their URLs are sent comma-separated. */
    public void submitAppeal(int postId, String reason, List<String> imagePaths) {
        progressToast.showProgress("", false);
        ImageUploader uploader = new ImageUploader("appeal");
        for (String path : imagePaths) {
            uploader.addFile(path);
        }
        // toList gathers upload's emissions into one list, so addAppeal runs once, after every
        // picture has uploaded, with the URLs in emission order (two pictures give "u1,u2"); an
        // error from upload reaches onError without any appeal being sent. subscribeOn puts the
        // upload and the request on io, and observeOn brings the reply back to the main thread,
        // where LiveData.setValue must be called.
        uploader.upload().toList()
                .flatMap(urls -> api.addAppeal(TextUtils.join(",", urls), postId, reason))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String msg) {
                        // The server's reply text is posted as is; a failed submit leaves the
                        // previous value in place.
                        submitResultData.setValue(msg);
                    }
                });
    }
}
