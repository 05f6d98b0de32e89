/*
 * Fetches a class's ranking through getClassRank and hands each answer to the listener on the main
 * thread. loadRanks passes a whole page in mode one to onRankList. loadMyRank asks mode two for
 * page 1 and passes only its first row to onRank.
 */
package lib.base.bet.presenter;

import java.util.List;

import app.api.misc.ApiFactory;
import app.bet.callback.BetRankListener;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import bet.api.BetApi;
import co.evterix.bet.bean.BetRank;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The ranking on BetApi's class/rank: the runners (mode one) a page at a time, the user's own
 * place (mode two) as the first row of its answer, or none.
 */
public class BetRankPresenterImpl extends RxPresenter implements BetRankPresenter {
    private final BetRankListener view;
    private final ProgressToastView progressView;
    private final BetApi betApi = ApiFactory.create(BetApi.class);

    public BetRankPresenterImpl(BetRankListener view, ProgressToastView progressView) {
        this.view = view;
        this.progressView = progressView;
    }

    @Override
    public void loadRanks(int classId, int page) {
        betApi.getClassRank(classId, BetApi.RankMode.MODE_ONE, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<List<BetRank>>(progressView) {
                    @Override
                    public void onNext(List<BetRank> ranks) {
                        view.onRankList(ranks);
                    }
                });
    }

    @Override
    public void loadMyRank(int classId) {
        betApi.getClassRank(classId, BetApi.RankMode.MODE_TWO, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<List<BetRank>>() {
                    @Override
                    public void onNext(List<BetRank> ranks) {
                        // A null or empty answer reaches onRank as null rather than being skipped,
                        // so the screen is told there is no place.
                        view.onRank(ranks == null || ranks.isEmpty() ? null : ranks.get(0));
                    }
                });
    }
}
