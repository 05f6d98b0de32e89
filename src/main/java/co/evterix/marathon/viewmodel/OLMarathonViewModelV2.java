package co.evterix.marathon.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.net.result.Result2;
import base.core.app.olmarathon.local.cache.ClassCache;
import co.evterix.app.bean.olmarathon.OLMarathonV2;

/**
 * The online marathons that a finished run may count for: those the user joined whose race window
 * holds the run and whose chosen distance the run covered (from the marathons kept on the phone).
 */
public class OLMarathonViewModelV2 extends ViewModel {
    private final MutableLiveData<Result2<List<OLMarathonV2>>> marathonListData = new MutableLiveData<>();

    public MutableLiveData<Result2<List<OLMarathonV2>>> getMarathonListData() {
        return marathonListData;
    }

    /** Times in milliseconds, the run's distance in metres. */
    public void loadMarathonList(long startTimeMs, long endTimeMs, int meter) {
        List<OLMarathonV2> matched = new ArrayList<>();
        for (OLMarathonV2 marathon : new ClassCache().queryMarathons(startTimeMs / 1000, endTimeMs / 1000)) {
            if (marathon.isApply == 1 && (marathon.applyMeter == null || marathon.applyMeter <= meter)) {
                matched.add(marathon);
            }
        }
        marathonListData.setValue(new Result2.Success<>(matched, null));
    }
}
