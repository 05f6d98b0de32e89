/*
 * Handles the GPS summary list: on success it marks the device connected and requests the step
 * summary list, passing the GPS summaries on to EzonStepSummaryCallback; on failure it reports the
 * result code.
 */
package app.watch.device2;

import app.watch.sync.WatchSyncCallback;

import co.evterix.app.watch.fragment.DeviceListViewModel;

import com.ezon.sportwatch.ble.BluetoothLERequest;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.ezon.sportwatch.ble.callback.OnBleRequestCallback;

import java.util.List;

public class EzonGpsSummaryCallback implements OnBleRequestCallback<List<FileGpsSummaryHolder>> {
    public final EzonSmartDevice device;
    public final WatchSyncCallback smartDeviceCallback;

    public EzonGpsSummaryCallback(EzonSmartDevice device, WatchSyncCallback smartDeviceCallback) {
        this.device = device;
        this.smartDeviceCallback = smartDeviceCallback;
    }

    @Override
    public void onCallback(int result, final List<FileGpsSummaryHolder> gpsSummaryHolders) {
        if (result == 0) {
            new DeviceListViewModel().setDeviceConnected("bluetooth");//绑定成功
            // The GPS summaries are held until the step summaries arrive, since both are stored
            // together.
            EzonStepSummaryCallback gpsCallback = new EzonStepSummaryCallback(this, gpsSummaryHolders);
            BluetoothLERequest.getStepSummaryList(false, gpsCallback);
        } else {
            smartDeviceCallback.onFailure(result, null);
        }

    }
}
