/*
 * Rx observer that wraps each JSON result of a history request in a RecordInfo and posts it to the
 * owning view model's historyLiveData; the error live data is handed to the RxObserver base.
 */
package co.evterix.record.viewmodel;

import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.record.bean.RecordInfo;

import org.json.JSONObject;

public class HistoryObserver extends RxViewModel.RxObserver<JSONObject> {

    private final RecordHistoryViewModel viewModel;
    private final int uid;

    public HistoryObserver(RecordHistoryViewModel viewModel, MutableLiveData errorLiveData, int uid) {
        // RxObserver is an inner class of RxViewModel, so it needs the view model as its enclosing instance
        viewModel.super(errorLiveData);
        this.viewModel = viewModel;
        this.uid = uid;
    }

    @Override
    public void onNext(JSONObject data) {
        RecordInfo item = new RecordInfo(true);
        // The flag given to initForHistory is true only when the requested uid equals the
        // logged-in uid the view model captured at construction.
        if (uid == viewModel.currentUid) {
            item.initForHistory(data, true);
        } else {
            item.initForHistory(data, false);
        }
        viewModel.historyLiveData.postValue(item);
    }
}
