// Stand-in for the EZON sport-watch BLE SDK's BluetoothLERequest (com.ezon.sportwatch.ble), which no
// registry serves. No watch answers here: the file lists are empty (result 0), and a request for one
// file fails (result -1, no data).
package com.ezon.sportwatch.ble;

import com.ezon.sportwatch.ble.action.gps.entity.FileGpsCountDataHolder;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsLocusHolder;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.ezon.sportwatch.ble.action.step.entity.FileStepDataHolder;
import com.ezon.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.ezon.sportwatch.ble.callback.OnBleProgressListener;
import com.ezon.sportwatch.ble.callback.OnBleRequestCallback;

import java.util.ArrayList;
import java.util.List;

public class BluetoothLERequest {
    public static void getGpsSummaryList(final OnBleRequestCallback<List<FileGpsSummaryHolder>> callback) {
        BLEManager.post(() -> callback.onCallback(0, new ArrayList<>()));
    }

    public static void getStepSummaryList(boolean all, final OnBleRequestCallback<List<FileStepSummaryHolder>> callback) {
        BLEManager.post(() -> callback.onCallback(0, new ArrayList<>()));
    }

    public static void getGpsCountData(FileGpsSummaryHolder summary, final OnBleRequestCallback<FileGpsCountDataHolder> callback) {
        BLEManager.post(() -> callback.onCallback(-1, null));
    }

    public static void getGpsLocusData(FileGpsCountDataHolder countHolder, final OnBleRequestCallback<FileGpsLocusHolder> callback,
                                       OnBleProgressListener progressListener) {
        BLEManager.post(() -> callback.onCallback(-1, null));
    }

    public static void getStepData(FileStepSummaryHolder summary, boolean all, final OnBleRequestCallback<FileStepDataHolder> callback,
                                   OnBleProgressListener progressListener) {
        BLEManager.post(() -> callback.onCallback(-1, null));
    }
}
