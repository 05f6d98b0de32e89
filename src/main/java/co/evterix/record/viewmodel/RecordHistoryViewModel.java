/*
 * View model that requests a user's best records for a year through RunInfoApi and delivers them
 * through historyLiveData; HistoryObserver reads currentUid and historyLiveData straight from it,
 * which is why both fields are public.
 */
package co.evterix.record.viewmodel;

import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.record.bean.RecordInfo;

import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import app.record.api.RunInfoApi;

public class RecordHistoryViewModel extends RxViewModel {

    public RunInfoApi historyApi = ApiFactory.create(RunInfoApi.class);

    public RxLiveData<RecordInfo> historyLiveData = new RxLiveData<>();

    public int currentUid;

    public RecordHistoryViewModel() {
        // Read once here; HistoryObserver compares each requested uid against this value.
        currentUid = LoginUserHolder.getInstance().getUid();
    }

    public void loadHistory(int uid, Integer year) {
        String message = "当前年份：" + year;
        // A new observer per call carries the requested uid, so overlapping requests each post
        // their own result.
        historyApi.getUserBest(uid, year)
                .subscribe(new HistoryObserver(this, historyLiveData.getError(), uid));
    }

}
