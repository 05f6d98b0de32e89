package co.evterix.user.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.recommend.api.RankApi;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.user.bean.rank.Ranks;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The friends' ranking of one period: requestRanks asks rank.aspx for it and posts the answer to
 * ranksData.
 */
public class RankViewModel extends RxViewModel {
    private final MutableLiveData<Ranks> ranksData = new MutableLiveData<>();
    private final RankApi rankApi = ApiFactory.create(RankApi.class);

    @Override
    public RankViewModel attach(LifecycleOwner owner, ProgressToastView progressToast) {
        super.attach(owner, progressToast);
        return this;
    }

    public MutableLiveData<Ranks> getRanksData() {
        return ranksData;
    }

    /**
     * The period is the page's tab (0 day, 1 week, 2 month), sent as range, from the top of the
     * list.
     */
    public void requestRanks(int tabIndex) {
        rankApi.getRanks(0, tabIndex).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Ranks>() {
            @Override
            public void onNext(Ranks ranks) {
                ranksData.setValue(ranks);
            }
        });
    }
}
