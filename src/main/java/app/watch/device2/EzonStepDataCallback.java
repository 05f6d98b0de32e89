/*
 * Receives the step data for one activity and always reports a built record as success. The steps
 * are included only when both the earlier track result and this step result are 0; otherwise the
 * record is built from the GPS track alone, so a step failure never fails the sync.
 */
package app.watch.device2;

import co.evterix.app.domain.RunRecord;

import com.ezon.sportwatch.ble.action.gps.entity.FileGpsLocusHolder;
import com.ezon.sportwatch.ble.action.step.entity.FileStepDataHolder;
import com.ezon.sportwatch.ble.callback.OnBleRequestCallback;

public class EzonStepDataCallback implements OnBleRequestCallback<FileStepDataHolder> {
    public final EzonGpsLocusCallback gpsLocusCallback;
    public final int result;
    public final FileGpsLocusHolder dataHolder;

    public EzonStepDataCallback(EzonGpsLocusCallback gpsLocusCallback, int result, FileGpsLocusHolder dataHolder) {
        this.gpsLocusCallback = gpsLocusCallback;
        this.result = result;
        this.dataHolder = dataHolder;
    }

    @Override
    public void onCallback(int result, FileStepDataHolder stepDataHolder) {
        // The stored result is the track result; EzonGpsLocusCallback only creates this object
        // when that was 0.
        if (this.result == 0 && result == 0) {
            RunRecord record = gpsLocusCallback.device.buildRunRecord(gpsLocusCallback.countHolder, dataHolder, stepDataHolder);
            gpsLocusCallback.smartDeviceCallback.onSuccess(record);
        } else {
            RunRecord record = gpsLocusCallback.device.buildRunRecord(gpsLocusCallback.countHolder, dataHolder, null);
            gpsLocusCallback.smartDeviceCallback.onSuccess(record);
        }
    }
}
