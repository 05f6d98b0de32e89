package app.core.crew.mvp.presenter.home;

import java.util.List;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.core.crew.ui.view.home.CrewView;
import app.progress.DialogMessenger;
import co.evterix.crew.bean.crew.CrewDetail;
import co.evterix.crew.bean.crew.CrewTierInfo;
import co.evterix.crew.bean.crew.event.RecomEvent;
import co.evterix.crew.bean.crew.rank.CrewContributionHomePageRankList;
import co.evterix.crew.bean.crew.rank.CrewHomePageRankList;
import co.evterix.crew.bean.crew.statistics.CrewHomePageStatistics;
import crew.api.CrewApi;
import crew.api.CrewContributionApi;
import crew.api.CrewJoinApi;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the crew home page's parts for CrewView. The detail, statistics, week rank and
 * contribution rank each end in onPartLoaded, loaded or failed (a failure also calls onError); the
 * recommended event and the user's tiers come on their own. Quitting shows the messenger's
 * progress; once quit, the crew is missing for this user.
 */
public class CrewPresenter {
    /** How many of the contribution ranking's first page the home page shows. */
    private static final int CONTRIBUTION_LIMIT = 5;

    private final CrewView view;
    private final DialogMessenger messenger;
    private final CrewApi crewApi = ApiFactory.create(CrewApi.class);
    private final CrewContributionApi contributionApi = ApiFactory.create(CrewContributionApi.class);
    private final CrewJoinApi joinApi = ApiFactory.create(CrewJoinApi.class);
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CrewPresenter(CrewView view, DialogMessenger messenger) {
        this.view = view;
        this.messenger = messenger;
    }

    private <T> void load(Observable<T> observable, final boolean counted, final Action1<T> onAnswer) {
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onError();
                if (counted) {
                    view.onPartLoaded();
                }
            }

            @Override
            public void onNext(T answer) {
                onAnswer.call(answer);
                if (counted) {
                    view.onPartLoaded();
                }
            }
        }));
    }

    public void loadCrewDetail(int crewId, int nodeId) {
        load(crewApi.getCrewDetail(crewId, nodeId), true, (CrewDetail detail) -> view.onCrewDetailLoaded(detail));
    }

    public void loadCrewStatistics(int crewId, int nodeId) {
        load(crewApi.getRunStatistics(crewId, nodeId), true, (CrewHomePageStatistics statistics) -> view.onStatisticsLoaded(statistics));
    }

    public void loadHomeRank(int crewId, String cycle, int nodeId) {
        load(crewApi.getWeekRank(crewId, cycle, nodeId), true, (CrewHomePageRankList rank) -> view.onHomeRankLoaded(rank));
    }

    /** The ranking of this month's first page; the server marks the asking user's own rank. */
    public void loadContributionRank(int crewId, int nodeId, int uid) {
        load(contributionApi.getCrewContributionRankMember(crewId, CrewContributionApi.THIS_MONTH, CONTRIBUTION_LIMIT, nodeId, 1), true,
                (CrewContributionHomePageRankList rank) -> view.onContributionRankLoaded(rank));
    }

    public void loadRecommend(int crewId, int nodeId) {
        load(crewApi.getNewCrewEvent(crewId, nodeId, LoginUserHolder.getInstance().getUid()), false, (RecomEvent event) -> view.onRecommendLoaded(event));
    }

    /** The tiers the user belongs to in the crew. */
    public void loadMembers(int crewId, int nodeId, int uid) {
        load(crewApi.getUserCrewLevel(crewId, nodeId, uid), false, (List<CrewTierInfo> tiers) -> view.onTierInfosLoaded(tiers));
    }

    public void quitCrew(int crewId) {
        messenger.showProgress("", false);
        subscriptions.add(joinApi.quitJoin(crewId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                messenger.cancel();
                messenger.showToast(e.getMessage());
            }

            @Override
            public void onNext(String message) {
                messenger.cancel();
                view.onCrewMissing();
            }
        }));
    }

    public void unsubscribe() {
        subscriptions.clear();
    }
}
