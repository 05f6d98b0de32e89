/*
 * Backs the crew creation screens with two LiveData outputs: applyData for a loaded application
 * and createResult for the outcome of a submit, a cancel or a resubmit choice. Drafts live in the
 * default preferences under a key that includes the signed-in uid, so each user on the device
 * keeps a separate draft. createCrew uploads both ID card images, and the create request goes out
 * only once both URLs exist. Results are set on the main thread with setValue.
 */
package co.evterix.crew.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.core.common.util.upload.ImageUploader;
import app.util2.PreferenceStore;
import app.util2.ResourceUtils;
import co.evterix.crew.R;
import co.evterix.crew.domain.CrewCreateBean;
import crew.api.CrewApi;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A crew application (creating a crew): the form's draft (kept per user in the settings), the
 * application being written again, sending one (the two ID card pictures uploaded first, then
 * crewCreateApply/newApply), taking back one in review, or starting again after a refusal. Each
 * answer lands in the create result.
 */
public class CrewCreateViewModel extends ViewModel {
    /**
     * Created once per ViewModel and shared by every request it makes.
     */
    private final CrewApi crewApi = ApiFactory.create(CrewApi.class);
    private final MutableLiveData<CrewCreateResult> createResult = new MutableLiveData<>();
    private final MutableLiveData<CrewCreateBean> applyData = new MutableLiveData<>();

    private static String draftKey() {
        // The uid is read at each call, so after a user switch the new user's draft is used; uid
        // 42 gives the key crew_create_draft_42.
        return "crew_create_draft_" + LoginUserHolder.getInstance().getUid();
    }

    public CrewCreateBean getDraft() {
        return PreferenceStore.getDefault().getObject(draftKey(), CrewCreateBean.class);
    }

    public void saveDraft(String city, String crewname, String email, String remark, String name, String province,
                          String phone, String wechatId) {
        // A fresh bean replaces the whole saved draft, and the ID card paths are not part of it.
        CrewCreateBean draft = new CrewCreateBean();
        draft.city = city;
        draft.crewname = crewname;
        draft.email = email;
        draft.remark = remark;
        draft.name = name;
        draft.province = province;
        draft.phone = phone;
        draft.wechatId = wechatId;
        PreferenceStore.getDefault().putObject(draftKey(), draft);
    }

    public MutableLiveData<CrewCreateBean> getApplyData() {
        return applyData;
    }

    /** The user's last application (crewCreateApply/getUserLastApply), when it is this one. */
    public void loadApply(final int applyId) {
        // The fetched application reaches applyData only when its id matches the one asked for;
        // otherwise observers see no change.
        crewApi.getPendingApply().observeOn(AndroidSchedulers.mainThread()).subscribe(new app.rx.SimpleSubscriber<CrewCreateBean>() {
            @Override
            public void onNext(CrewCreateBean apply) {
                // Asking for 7 while the last application is 8 leaves applyData untouched.
                if (apply.getApplyId() == applyId) {
                    applyData.setValue(apply);
                }
            }
        });
    }

    public void createCrew(final String city, final String crewname, final String email, final String remark,
                           String idCardObversePath, String idCardReversePath, final String name, final String province,
                           final String phone, final String wechatId) {
        ImageUploader uploader = new ImageUploader("crew/idcard");
        // zip waits for both uploads and pairs their URLs in argument order, obverse first. If
        // either upload fails the chain errors and no create request is sent, and concatMap then
        // sends exactly one request for the pair.
        Observable.zip(uploader.upload(idCardObversePath), uploader.upload(idCardReversePath), (a, b) -> new String[]{a, b})
                .concatMap(cards -> crewApi.create_crew(city, crewname, email, remark, cards[0], cards[1], name, province, phone, wechatId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CrewCreateBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload and request failures both land here, with applyId 0 because no
                        // application id exists.
                        createResult.setValue(new CrewCreateResult(false, e.getMessage(), 0));
                    }

                    @Override
                    public void onNext(CrewCreateBean apply) {
                        // The success text comes from resources rather than the server, together
                        // with the new application's id.
                        createResult.setValue(new CrewCreateResult(true, ResourceUtils.getString(R.string.crew_create_submitted), apply.getApplyId()));
                    }
                });
    }

    public MutableLiveData<CrewCreateResult> getCreateResult() {
        return createResult;
    }

    /**
     * cancel: the application is in review and is taken back; otherwise it was refused, and a new
     * one is written over it on the create screen.
     */
    public void handleApply(final int applyId, boolean cancel) {
        // No request is made: success with an empty message and the given id is posted at once.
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
                        // Both outcomes keep applyId, so an observer can tell which application
                        // the result belongs to.
                        createResult.setValue(new CrewCreateResult(false, e.getMessage(), applyId));
                    }

                    @Override
                    public void onNext(String message) {
                        // The server's own message is passed on as the result text.
                        createResult.setValue(new CrewCreateResult(true, message, applyId));
                    }
                });
    }

    /**
     * An immutable value posted through createResult, where applyId is 0 after a failed
     * createCrew.
     */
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
