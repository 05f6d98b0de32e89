/*
 * Sends the user's bet requests through one BetApi and reports each answer to BetEventListener on
 * the main thread, some of them behind the progress view. checkMyMission and refresh both read the
 * current mission and keep BetMissionStore in step: a mission with a positive class id is stored,
 * while no mission or a no-data error clears it. joinClass and createPayOrder return the order to
 * pay together with the class id, and the sponsor and history loads just pass their lists on. Only
 * checkMyMission and joinClass tell the view of a failure; the others leave it to ToastSubscriber.
 */
package lib.modules.bet.presenter;

import co.evterix.bet.bean.BetMyMission;
import co.evterix.bet.bean.BetSponsor;
import co.evterix.bet.bean.UserPartinBetClass;
import co.evterix.bet.bean.result.BetClassJoined;
import co.evterix.bet.bean.result.BetPayOrder;

import java.util.List;

import app.api.misc.ApiFactory;
import app.bet.callback.BetEventListener;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import bet.api.BetApi;
import bet.store.BetMissionStore;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Runs the bet requests on BetApi and keeps the current mission in BetMissionStore.
 */
public class BetPresenterImpl extends RxPresenter implements BetPresenter {
    public final BetEventListener view;
    public final ProgressToastView progressView;
    public final BetApi betApi = ApiFactory.create(BetApi.class);
    /**
     * A store made by this presenter; checkMyMission and refresh are the methods here that write
     * it.
     */
    public final BetMissionStore missionStore = new BetMissionStore();

    public BetPresenterImpl(BetEventListener view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    @Override
    public void checkMyMission() {
        progressView.showProgress("", false);
        betApi.getMyMissions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<BetMyMission>(progressView, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The server answers no data when the user runs in no class.
                        if (isNoDataError(e)) {
                            // A no-data error is treated like an empty mission: the store is
                            // cleared and the view gets onRequestDone, not onError.
                            missionStore.clearMission();
                            view.onRequestDone();
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onNext(BetMyMission mission) {
                        // A mission counts only with a class id above 0. A mission with class id 0
                        // is cleared and ends in onRequestDone, just as a null answer does.
                        if (mission != null && mission.getClassId() > 0) {
                            missionStore.setMission(mission);
                            view.onMyMission(mission);
                        } else {
                            missionStore.clearMission();
                            view.onRequestDone();
                        }
                    }
                });
    }

    @Override
    public void joinClass(final int classId, int payAmount, int paymentType, String verifyCode) {
        progressView.showProgress("", false);
        betApi.payJoinClass(classId, payAmount, paymentType, verifyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<BetClassJoined>(progressView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onError();
                    }

                    @Override
                    public void onNext(BetClassJoined joined) {
                        view.onClassJoined(classId, joined);
                    }
                });
    }

    @Override
    public void refresh(final boolean notifyView) {
        // A silent reload: no progress is shown, and ToastSubscriber is built without the progress
        // view.
        betApi.getMyMissions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<BetMyMission>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any other error leaves the stored mission as it was.
                        if (isNoDataError(e)) {
                            missionStore.clearMission();
                        }
                    }

                    @Override
                    public void onNext(BetMyMission mission) {
                        if (mission != null && mission.getClassId() > 0) {
                            missionStore.setMission(mission);
                            // The store is updated whether or not the screen is told; view is
                            // null-checked only on this path.
                            if (notifyView && view != null) {
                                view.onMyMission(mission);
                            }
                        } else {
                            missionStore.clearMission();
                        }
                    }
                });
    }

    @Override
    public void createPayOrder(final int classId, int sponsorAmount, int paymentType, String verifyCode) {
        progressView.showProgress("", false);
        // No onError override: a failure reaches only ToastSubscriber, and the view gets no
        // callback.
        betApi.paySponsor(classId, sponsorAmount, paymentType, verifyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<BetPayOrder>(progressView) {
                    @Override
                    public void onNext(BetPayOrder order) {
                        view.onBetPayOrder(classId, order);
                    }
                });
    }

    @Override
    public void loadSponsors(int classId) {
        // No progress is raised here, and a failure is handled only by ToastSubscriber.
        betApi.getSponsors(classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<List<BetSponsor>>(progressView) {
                    @Override
                    public void onNext(List<BetSponsor> sponsors) {
                        view.onSponsors(sponsors);
                    }
                });
    }

    @Override
    public void loadHistory(int pageNum) {
        // pageNum goes to the host unchanged; as with sponsors, no progress is raised and failures
        // reach only ToastSubscriber.
        betApi.getPartinClasses(pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<List<UserPartinBetClass>>(progressView) {
                    @Override
                    public void onNext(List<UserPartinBetClass> classes) {
                        view.onHistoryBetClasses(classes);
                    }
                });
    }
}
