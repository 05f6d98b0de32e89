/*
 * Adapts a Bryton device to the SmartDevice flow through a single BBDevice and one
 * BBDeviceCallbacks object that is registered at connect. Every request method stores its
 * WatchSyncCallback in the shared callback field and then starts an asynchronous device call, so
 * each reply reaches whichever callback was stored last. A log list reply becomes DataInfo entries
 * for recent activities, and a log file reply is decoded as FIT data into a RunRecord through the
 * WatchRunRecorder singleton.
 */
package app.watch.device2;

import android.content.Context;

import app.api.download.IoUtils;
import app.util2.Logger;
import app.util2.RunIdUtils;
import app.watch.sync.WatchRunRecorder;
import app.watch.sync.WatchSyncCallback;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.watch.fragment.DeviceListViewModel;
import co.evterix.app.watch.model.DataInfo;

import com.bryton.bbcp.BBDevice;
import com.bryton.bbcp.BBDeviceCallbacks;
import com.bryton.bbcp.DeviceLogFileInfo;
import com.garmin.fit.Decode;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.RecordMesgListener;

import java.io.ByteArrayInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BrytonSmartDevice implements SmartDevice {
    private BBDevice device;
    private String deviceName;
    private WatchSyncCallback callback;
    /**
     * Passed as the second argument of readLogFile; inside the callbacks object the name
     * lastProgress refers to that object's own int field instead.
     */
    public static byte lastProgress = 1;
    private List<DataInfo> dataInfos;
    private String deviceAddress;

    public BrytonSmartDevice(Context context, String deviceName, String deviceAddress) {
        device = new BBDevice(context);
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }


    @Override
    public void readRecordList(WatchSyncCallback smartDeviceCallback) {
        callback = smartDeviceCallback;
        // The answer arrives in onLogFileListRead, so callback must be set first.
        device.readLogFileList();
    }

    @Override
    public void connect(WatchSyncCallback smartDeviceCallback) {
        callback = smartDeviceCallback;
        // Registers the callbacks object for every later reply from this device.
        device.connect(deviceAddress, false, callbacks);
    }

    @Override
    public void readRecord(DataInfo dataInfo, WatchSyncCallback smartDeviceCallback) {
        Logger.log("getOne" + dataInfo.infoid);
        this.callback = smartDeviceCallback;
        // The file is delivered to onDataRead and progress to onProgressUpdate.
        device.readLogFile(dataInfo.infoid, lastProgress);
    }

    @Override
    public void close() {
        // Stops scanning, then disconnects, then aborts.
        device.getAdapter().stopScanDevice();
        device.disconnect();
        device.abort();
    }

    private BBDeviceCallbacks callbacks = new BBDeviceCallbacks() {
        public int lastProgress;

        @Override
        public void onBonded(int result) {
            Logger.log("onBonded-" + result);
        }

        @Override
        public void onConnectCompleted(int result) {
            // The device is marked connected only when the result code reports success.
            Logger.log("onConnectCompleted-" + result);
            if (result == 0) {
                new DeviceListViewModel().setDeviceConnected("bryton");//绑定成功
                callback.onSuccess(result);
            } else
                callback.onFailure(result, null);
        }

        @Override
        public void onDataRead(int result, int status, byte[] bytes, AbstractMap<String, String> abstractMap) {
            Logger.logTag("onDataRead", String.format("result:%s", status));
            // A missing payload is reported as failure -1 and nothing is decoded.
            if (bytes == null) {
                callback.onFailure(-1, null);
                return;
            }

            // The decoder hands each FIT record message to the recorder singleton, which collects
            // them until buildRunRecord below.
            MesgBroadcaster mesgBroadcaster = new MesgBroadcaster(new Decode());
            mesgBroadcaster.addListener(new RecordMesgListener() {
                @Override
                public void onMesg(RecordMesg recordMesg) {
                    WatchRunRecorder.getInstance().addRecord(recordMesg);
                }
            });
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            // A decode error is logged and the stream is closed, but the code still goes on to
            // build a record from whatever messages were collected.
            try {
                mesgBroadcaster.run(in);
            } catch (Exception e) {
                Logger.logError("mesgBroadcaster.run", e.getMessage(), e);
                try {
                    IoUtils.close(in);
                } catch (Exception ex) {
                    Logger.logError("in.close()", e.getMessage(), ex);
                }
            }

            try {
                RunRecord record = WatchRunRecorder.getInstance().buildRunRecord();
                // Failure code 103 means the recorder produced no record.
                if (record == null)
                    callback.onFailure(103, null);
                else
                    callback.onSuccess(record);
            } catch (Exception e) {
                Logger.logError("getRecord", e.getMessage(), e);
                callback.onFailure(-1, null);
            }
        }

        @Override
        public void onDataWrite(int result, int status) {
            Logger.log("onDataWrite-" + status);
        }

        @Override
        public void onDisconnectCompleted(int result) {
            Logger.log("onDisconnectCompleted-" + result);
        }

        @Override
        public void onLiveDataChanged(byte[] bytes) {
            Logger.log("values-" + bytes.toString());
        }

        @Override
        public void onLiveDataEnabled(int result, boolean enabled) {
            Logger.log("onLiveDataEnabled-" + result);
        }

        @Override
        public void onLogFileListRead(int result, DeviceLogFileInfo[] deviceLogFileInfos) {
            // A null list returns without telling the callback anything.
            if (deviceLogFileInfos == null)
                return;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
            // Cutoff is now minus one calendar year, in epoch seconds.
            int cutoff = (int) (calendar.getTimeInMillis() / 1000);
            dataInfos = new ArrayList<>();
            for (DeviceLogFileInfo deviceLogFileInfo : deviceLogFileInfos) {
                // Only entries whose sportType is 1 are listed.
                if (1 == deviceLogFileInfo.sportType) {
                    DataInfo info = new DataInfo();
                    info.infoid = deviceLogFileInfo.fileId;
                    info.meter = (int) deviceLogFileInfo.activityDistance;
                    info.second = (int) deviceLogFileInfo.activityTime;
                    // The file id is read as seconds, and eight hours (28800 s) are subtracted; an
                    // id of 1000000 gives startTime 971200.
                    info.startTime = info.infoid - 8 * 3600;
                    info.lastTime = info.startTime + info.second;
                    info.fileType = deviceLogFileInfo.sportType;
                    info.from = deviceName;
                    info.runid = RunIdUtils.createRunId(info.from, info.infoid, info.meter, info.second);
                    // Entries that start on or before the one-year cutoff are dropped.
                    if (info.startTime > cutoff)
                        dataInfos.add(info);
                }
            }
            // An empty result list is reported as failure -1, not as an empty success.
            if (callback != null)
                if (dataInfos.size() > 0)
                    callback.onSuccess(dataInfos);
                else
                    callback.onFailure(-1, null);

        }

        @Override
        public void onProgressUpdate(int progress) {
            // Repeated progress values are not forwarded; the inner field starts at 0, so a first
            // report of 0 is skipped too.
            if (lastProgress == progress) {
                return;
            }
            lastProgress = progress;
            callback.onProgress(progress);
        }

        @Override
        public void onSoftwareUpdated(int result) {
            Logger.log("onSoftwareUpdated-" + result);
        }

        @Override
        public void onStateChanged(int state) {
            Logger.log("state-" + state);
        }

    };
}
