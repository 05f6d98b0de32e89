package app.watch.device2;

import app.watch.sync.WatchSyncCallback;

import co.evterix.app.watch.model.DataInfo;

/**
 * Sync flow: connect, then readRecordList, then readRecord for each listed entry.
 */
public interface SmartDevice {

    void readRecordList(WatchSyncCallback smartDeviceCallback);

    void connect(WatchSyncCallback smartDeviceCallback);

    void readRecord(DataInfo dataInfo, WatchSyncCallback smartDeviceCallback);

    void close();
}
