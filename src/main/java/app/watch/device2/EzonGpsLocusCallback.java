/*
 * Handles the GPS track of one activity and decides whether step data is fetched before the run
 * record is built. It looks for a step summary recorded on the same calendar day as the track; if
 * one is found it requests that day's step data and hands off to EzonStepDataCallback, otherwise
 * it builds the record at once without steps. It relies on the step summaries that
 * EzonStepSummaryCallback stored on the device during readRecordList.
 */
package app.watch.device2;

import co.evterix.app.domain.RunRecord;

import com.ezon.sportwatch.ble.BluetoothLERequest;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsCountDataHolder;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsLocusHolder;
import com.ezon.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.ezon.sportwatch.ble.callback.OnBleRequestCallback;

import app.watch.sync.WatchSyncCallback;

import java.util.Calendar;

public class EzonGpsLocusCallback implements OnBleRequestCallback<FileGpsLocusHolder> {
    public final EzonSmartDevice device;
    public final FileGpsCountDataHolder countHolder;
    public final WatchSyncCallback smartDeviceCallback;

    public EzonGpsLocusCallback(EzonSmartDevice device, FileGpsCountDataHolder countHolder, WatchSyncCallback smartDeviceCallback) {
        this.device = device;
        this.countHolder = countHolder;
        this.smartDeviceCallback = smartDeviceCallback;
    }

    @Override
    public void onCallback(final int result, final FileGpsLocusHolder dataHolder) {
        if (result == 0) {
            FileStepSummaryHolder fileStepDataHolder0 = null;
            // The first summary on the same day wins; stepSummaries must already be set by
            // readRecordList.
            for (FileStepSummaryHolder fileStepSummaryHolder : device.stepSummaries) {
                Calendar c1 = Calendar.getInstance();
                c1.setTime(fileStepSummaryHolder.getDate());
                Calendar c2 = Calendar.getInstance();
                c2.setTime(dataHolder.getFileGpsSummaryHolder().getDate());
                // Dates are compared in the default time zone, field by field, ignoring time of
                // day.
                if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                        && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                        && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)) {//只要天数相同
                    fileStepDataHolder0 = fileStepSummaryHolder;
                    break;
                }
            }
            if (fileStepDataHolder0 != null) {
                // The original result (always 0 here) and the track travel along so the step reply
                // can build the record.
                BluetoothLERequest.getStepData(fileStepDataHolder0, false, new EzonStepDataCallback(this, result, dataHolder), null);
            } else {
                RunRecord record = device.buildRunRecord(countHolder, dataHolder, null);
                smartDeviceCallback.onSuccess(record);
            }
        } else {
            // A failed track read passes the device's result code through.
            smartDeviceCallback.onFailure(result, null);
        }
    }
}
