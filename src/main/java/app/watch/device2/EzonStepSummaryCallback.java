/*
 * Receives the step summary list and stores it, together with the GPS summaries passed on from the
 * previous step, on the device. It then resets the count holder list and starts the per-summary
 * fetch at index 0, which ends in the DataInfo list sent to the caller; a failure reports the
 * result code instead.
 */
package app.watch.device2;

import com.ezon.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.ezon.sportwatch.ble.callback.OnBleRequestCallback;

import java.util.ArrayList;
import java.util.List;

public class EzonStepSummaryCallback implements OnBleRequestCallback<List<FileStepSummaryHolder>> {
    public final EzonGpsSummaryCallback gpsCallback;
    public final List gpsSummaryHolders;

    public EzonStepSummaryCallback(EzonGpsSummaryCallback gpsCallback, List gpsSummaryHolders) {
        this.gpsCallback = gpsCallback;
        this.gpsSummaryHolders = gpsSummaryHolders;
    }

    @Override
    public void onCallback(int result, List<FileStepSummaryHolder> fileStepSummaryHolders) {
        if (result == 0) {
            gpsCallback.device.stepSummaries = fileStepSummaryHolders;
            gpsCallback.device.gpsSummaries = gpsSummaryHolders;
            // Starts each listing with an empty list so holders from an earlier listing are not
            // matched by readRecord.
            gpsCallback.device.gpsCountHolders = new ArrayList<>();
            gpsCallback.device.fetchDataInfos(gpsCallback.smartDeviceCallback, gpsSummaryHolders, 0, new ArrayList<>());
        } else {
            gpsCallback.smartDeviceCallback.onFailure(result, null);
        }
    }
}
