/*
 * Each public method hands one API call to request. request shows the view's progress, delivers
 * each answer on the main thread to the matching view callback, and dismisses the progress when
 * the call completes or fails.
 */
package app.lib.crew.presenter.join;

import app.api.misc.ApiFactory;
import app.lib.crew.view.join.CrewJoinView;
import co.evterix.crew.bean.crew.joinSetting.CrewAutoJoinConfig;
import co.evterix.crew.bean.crew.recordInfo.JoinApplyMember;
import crew.api.CrewApi;
import crew.api.CrewJoinApi;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Each request shows the view's progress while it runs; a failure shows the server's message
 * (a wrong join password goes to onPasswordError).
 */
public class CrewJoinPresenterImpl implements CrewJoinPresenter {
    private final CrewJoinView view;
    private final CrewJoinApi joinApi = ApiFactory.create(CrewJoinApi.class);
    private final CrewApi crewApi = ApiFactory.create(CrewApi.class);

    public CrewJoinPresenterImpl(CrewJoinView view) {
        this.view = view;
    }

    /**
     * passwordError picks where a failure goes. onAnswer receives every item the observable emits.
     */
    private <T> void request(Observable<T> observable, final boolean passwordError, final rx.functions.Action1<T> onAnswer) {
        view.showProgressDialog();
        // Observing on the main thread lets the view callbacks touch the UI. The thread the
        // request itself runs on is not set here.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                // Dismissal waits for completion, so onAnswer runs while the progress is still
                // shown.
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                // Any failure is routed this way when the flag is set, not only a wrong password.
                if (passwordError) {
                    view.onPasswordError(e.getMessage());
                } else {
                    view.showToast(e.getMessage());
                }
            }

            @Override
            public void onNext(T answer) {
                onAnswer.call(answer);
            }
        });
    }

    @Override
    public void requestAutoJoinConfig(int crewId) {
        request(joinApi.getAutoJoinConfig(crewId), false, (CrewAutoJoinConfig config) -> view.showAutoJoinConfig(config));
    }

    @Override
    public void updateAutoPassStatus(int status) {
        request(joinApi.updateAutoPassStatus(status), false, (String message) -> view.onAutoPassStatusChanged());
    }

    @Override
    public void updateAutoPassPassword(String password) {
        request(joinApi.setAutoPassPassword(password), false, (String message) -> view.onPasswordUpdated());
    }

    @Override
    public void joinWithPassword(int crewId, int nodeId, String password) {
        // Only this call sets passwordError, so a failed join reaches onPasswordError instead of a
        // toast.
        request(crewApi.applyJoinCrew(crewId, nodeId, password, ""), true, (JoinApplyMember member) -> view.onJoinSuccess(member));
    }
}
