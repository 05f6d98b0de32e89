package app.watch.device2;

import app.watch.sync.WatchSyncCallback;

import co.evterix.app.watch.model.DataInfo;

/**
 * Sync flow: connect2, then readRecordList, then readRecord for each listed entry.
 */
public interface SmartDevice {

    void readRecordList(WatchSyncCallback smartDeviceCallback);

    void connect2(WatchSyncCallback smartDeviceCallback);

    void readRecord(DataInfo dataInfo, WatchSyncCallback smartDeviceCallback);

    void close();
}
