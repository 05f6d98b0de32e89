/*
 * Loads a crew node's contribution data: the week's detail, the history in pages of PAGE_SIZE
 * rows, and the user's tiers. Each answer reaches the ContributionView on the main thread. The
 * only state is page, the next history page to ask for.
 */
package app.modules.crew.presenter.crew.contribution;

import java.util.List;

import app.api.misc.ApiFactory;
import app.modules.crew.view.crew.contribution.ContributionView;
import co.evterix.crew.bean.crew.CrewContributionDetail;
import co.evterix.crew.bean.crew.CrewContributionHistory;
import co.evterix.crew.bean.crew.CrewTierInfo;
import crew.api.CrewApi;
import crew.api.CrewContributionApi;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the user's contribution in a crew node: this week's score, the history page by page
 * (resetPage starts again at the first), and the user's tiers for the chooser.
 */
public class ContributionPresenter {
    private static final int PAGE_SIZE = 20;

    private final ContributionView view;
    private final CrewContributionApi contributionApi = ApiFactory.create(CrewContributionApi.class);
    private final CrewApi crewApi = ApiFactory.create(CrewApi.class);
    /**
     * Starts at 1; resetPage sets it back, and a successful loadHistory moves it on.
     */
    private int page = 1;

    public ContributionPresenter(ContributionView view) {
        this.view = view;
    }

    public void resetPage() {
        page = 1;
    }

    public void loadDetail(int crewId, int nodeId) {
        contributionApi.getCrewWeekContributetionDetail(crewId, nodeId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showDetail, e -> view.onDetailLoadFailed());
    }

    public void loadHistory(int crewId, int nodeId) {
        // The page asked for is kept so that the success handler can set the next page and flag
        // the first one. Example: with page 1, a success calls showHistory(list, true) and sets
        // page to 2; the next call asks for page 2 with isRefresh false. A failure leaves page
        // unchanged, so the next call asks for the same page again.
        final int requested = page;
        contributionApi.getCrewContributionHistory(crewId, nodeId, requested, PAGE_SIZE).observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<CrewContributionHistory> list) -> {
                    page = requested + 1;
                    view.showHistory(list, requested == 1);
                }, e -> view.onHistoryLoadFailed());
    }

    public void loadTiers(int crewId, int nodeId, int uid) {
        crewApi.getUserCrewLevel(crewId, nodeId, uid).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CrewTierInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CrewTierInfo> tiers) {
                        view.showTiers(tiers);
                    }
                });
    }
}
