/*
 * Fetches the personal bests of an uploaded run from RunInfoApi and publishes the list through
 * pbList.
 */
package co.evterix.record.viewmodel;

import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.record.bean.RunPB;

import app.api.misc.ApiFactory;
import app.record.api.RunInfoApi;

import java.util.List;

/**
 * The personal bests that an uploaded run set or matched.
 */
public class RecordViewModel extends RxViewModel {
    public RunInfoApi runInfoApi = ApiFactory.create(RunInfoApi.class);
    private final MutableLiveData<List<RunPB>> pbList = new MutableLiveData<>();

    public MutableLiveData<List<RunPB>> getPbList() {
        return pbList;
    }

    public void loadPbList(int postRunId) {
        // Each call starts a fresh subscription; only onNext is handled here.
        runInfoApi.getUserRunPb(postRunId).subscribe(new RxObserver<List<RunPB>>() {
            @Override
            public void onNext(List<RunPB> list) {
                // postValue works from any thread, and no scheduler is set on this call.
                pbList.postValue(list);
            }
        });
    }
}
