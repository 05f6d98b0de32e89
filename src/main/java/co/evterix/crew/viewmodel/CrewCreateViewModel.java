package co.evterix.crew.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.misc.ApiFactory;
import crew.api.CrewApi;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A crew application (creating a crew): taking back one in review, or starting again after a
 * refusal. Each answer lands in the create result.
 */
public class CrewCreateViewModel extends ViewModel {
    private final CrewApi crewApi = ApiFactory.create(CrewApi.class);
    private final MutableLiveData<CrewCreateResult> createResult = new MutableLiveData<>();

    public MutableLiveData<CrewCreateResult> getCreateResult() {
        return createResult;
    }

    /**
     * cancel: the application is in review and is taken back; otherwise it was refused, and a new
     * one is written over it on the create screen.
     */
    public void handleApply(final int applyId, boolean cancel) {
        if (!cancel) {
            createResult.setValue(new CrewCreateResult(true, "", applyId));
            return;
        }
        crewApi.cancel_create_crew(applyId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        createResult.setValue(new CrewCreateResult(false, e.getMessage(), applyId));
                    }

                    @Override
                    public void onNext(String message) {
                        createResult.setValue(new CrewCreateResult(true, message, applyId));
                    }
                });
    }

    public static class CrewCreateResult {
        private final boolean success;
        private final String message;
        private final int applyId;

        public CrewCreateResult(boolean success, String message, int applyId) {
            this.success = success;
            this.message = message;
            this.applyId = applyId;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public int getApplyId() {
            return applyId;
        }
    }
}
