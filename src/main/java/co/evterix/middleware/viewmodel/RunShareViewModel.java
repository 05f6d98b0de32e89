package co.evterix.middleware.viewmodel;

import androidx.lifecycle.MutableLiveData;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.middleware.bean.share.ConsumeHeatStyle;
import co.evterix.middleware.bean.share.DailyBean;

import app.api.misc.ApiFactory;
import app.middleware.provider.ProviderRegistry;
import app.network.service.DailyFoodService;

/**
 * What a run's share cards show: the run from the phone's store, the day's card and the calories
 * card that the server matches to the run.
 */
public class RunShareViewModel extends RxViewModel {
    public DailyFoodService service = ApiFactory.create(DailyFoodService.class);
    public MutableLiveData<DailyBean> dailyLiveData = new MutableLiveData<>();
    public MutableLiveData<ConsumeHeatStyle> consumeHeatLiveData = new MutableLiveData<>();
    public MutableLiveData<RunRecord> runRecordLiveData = new MutableLiveData<>();

    public void loadRunRecord(int fid) {
        runRecordLiveData.setValue(ProviderRegistry.getRecord().findRecordByFid(fid));
    }

    /** The cards' plain look until the server's arrives. */
    public void initShareInfo() {
        dailyLiveData.setValue(DailyBean.getDefault());
        consumeHeatLiveData.setValue(ConsumeHeatStyle.getDefaultStyle());
    }

    /** The day's card, and the calories card for the run's calories, city and end time (seconds). */
    public void loadDailyAndHeat(int calorie, int postRunId, String city, long time) {
        loadDaily();
        loadConsumeHeat(calorie, postRunId, city, time);
    }

    public void loadDaily() {
        service.getDaily().subscribe(new RxObserver<DailyBean>() {
            @Override
            public void onNext(DailyBean dailyBean) {
                dailyLiveData.postValue(dailyBean);
            }
        });
    }

    public void loadConsumeHeat(int calorie, int postRunId, String city, long time) {
        service.getFoodCard(calorie, postRunId, city, time).subscribe(new RxObserver<ConsumeHeatStyle>() {
            @Override
            public void onNext(ConsumeHeatStyle style) {
                consumeHeatLiveData.postValue(style);
            }
        });
    }
}
