/*
 * Adapts an Ezon watch to the SmartDevice flow through the static BLEManager and
 * BluetoothLERequest calls, with each step's reply handled by a separate callback class.
 * readRecordList chains the GPS summary list, the step summary list and one count-data request per
 * summary, and ends with a DataInfo list; those replies leave gpsSummaries, stepSummaries and
 * gpsCountHolders on this object. readRecord needs that state: it finds the count holder for the
 * chosen entry, fetches its GPS track and, when possible, that day's step data, then
 * buildRunRecord turns everything into a RunRecord with JSON route, altitude, step and
 * kilometre-node strings.
 */
package app.watch.device2;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.api.remote.RunRecordRemote;
import app.util2.DistanceUtils;
import app.util2.RunIdUtils;
import app.watch.sync.WatchSyncCallback;

import co.evterix.app.domain.RunRecord;
import co.evterix.app.watch.model.DataInfo;

import com.alibaba.fastjson.JSON;
import com.ezon.sportwatch.ble.BLEManager;
import com.ezon.sportwatch.ble.BluetoothLERequest;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsCountDataHolder;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsLocusHolder;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.ezon.sportwatch.ble.action.gps.entity.GpsDataEntity;
import com.ezon.sportwatch.ble.action.step.entity.FileStepDataHolder;
import com.ezon.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.ezon.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.ezon.sportwatch.ble.callback.OnBleProgressListener;
import com.ezon.sportwatch.ble.callback.OnBleRequestCallback;
import com.ezon.sportwatch.ble.callback.OnDeviceConnectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EzonSmartDevice implements SmartDevice {
    public static byte defaultValue = 1;

    /**
     * Becomes "EZON" plus the device name's part before its first underscore; a name "AB_12" gives
     * "EZON AB".
     */
    private String source = "EZON";
    private final BluetoothDeviceSearchResult searchResult;
    List<FileGpsSummaryHolder> gpsSummaries;
    List<FileGpsCountDataHolder> gpsCountHolders;
    List<FileStepSummaryHolder> stepSummaries;

    public EzonSmartDevice(Context context, BluetoothDevice device) {
        // BLEManager is set up with the application context, not the given context.
        BLEManager.initApplication((Application) context.getApplicationContext());
        BLEManager.getInstance().debugMode(true);
        searchResult = new BluetoothDeviceSearchResult();
        searchResult.setName(device.getName());
        searchResult.setDevice(device);
        source = "EZON";
        // A null name, or one without an underscore, leaves source as "EZON".
        int index = device.getName() == null ? -1 : device.getName().indexOf('_');
        if (index >= 0) {
            source = "EZON " + device.getName().substring(0, index);
        }
    }


    /**
     * Requests count data for one summary at a time and recurses from inside each reply, so
     * requests never overlap. Failed entries are skipped, and success is always reported at the
     * end, even with an empty list.
     */
    void fetchDataInfos(final WatchSyncCallback smartDeviceCallback, final List<FileGpsSummaryHolder> gpsSummaryHolders, final int index, final List<DataInfo> dataInfos) {
        if (index >= gpsSummaryHolders.size()) {
            smartDeviceCallback.onSuccess(dataInfos);
            return;
        }
        final FileGpsSummaryHolder summary = gpsSummaryHolders.get(index);
        BluetoothLERequest.getGpsCountData(summary, new OnBleRequestCallback<FileGpsCountDataHolder>() {
            @Override
            public void onCallback(int result, FileGpsCountDataHolder holder) {
                if (result == 0) {
                    // gpsCountHolders must already be a list; EzonStepSummaryCallback sets it
                    // before starting index 0.
                    gpsCountHolders.add(holder);
                    DataInfo info = new DataInfo();
                    info.second = holder.getTotalSec();
                    info.meter = holder.getDistance();
                    info.startTime = summary.getDate().getTime() / 1000L;
                    // The id is the start time in seconds cut to int; readRecord matches holders
                    // using the same expression.
                    info.infoid = (int) (summary.getDate().getTime() / 1000L);
                    info.lastTime = info.startTime + info.second;
                    info.from = source;
                    // The run id uses the constant "EZON", so it does not change with the name
                    // prefix in source.
                    info.runid = RunIdUtils.createRunId("EZON", info.infoid, info.meter, info.second);
                    dataInfos.add(info);
                }
                fetchDataInfos(smartDeviceCallback, gpsSummaryHolders, index + 1, dataInfos);
            }
        });
    }

    @Override
    public void readRecordList(final WatchSyncCallback smartDeviceCallback) {
        EzonGpsSummaryCallback callback = new EzonGpsSummaryCallback(this, smartDeviceCallback);
        BluetoothLERequest.getGpsSummaryList(callback);
    }

    @Override
    public void connect(final WatchSyncCallback smartDeviceCallback) {
        BLEManager.getInstance().connect(searchResult, new OnDeviceConnectListener() {

            @Override
            public void onConnect(int result, BluetoothDeviceSearchResult device) {
                if (result == 0) {
                    smartDeviceCallback.onSuccess(device);
                } else {
                    // Any failed connect is reported as -1, whatever the result code was.
                    smartDeviceCallback.onFailure(-1, null);
                }
            }
        }, true);
    }

    /**
     * Turns the timestamp into a minute of the day in the default time zone and clamps it to
     * 1..size. It returns 0 when the list is empty or the minute reaches the list's last index,
     * and otherwise one twelfth of the previous entry; at 08:30, n is 510, so a 1440-entry list
     * gives get(509) / 12.
     */
    private int stepsAtTime(List<Integer> stepList, long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp * 1000);
        int n = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        if (n > stepList.size()) {
            n = stepList.size();
        }
        if (n <= 0) {
            n = 1;
        }

        if (stepList.size() == 0)
            return 0;
        if (stepList.size() <= n)
            return 0;
        return stepList.get(n - 1) / 12;
    }

    /**
     * Builds a record from the summary totals in countDataHolder, then walks the GPS packets to
     * create route points, altitudes, steps and kilometre nodes; stepDataHolder may be null.
     */
    RunRecord buildRunRecord(FileGpsCountDataHolder countDataHolder, FileGpsLocusHolder locusHolder, FileStepDataHolder stepDataHolder) {
        RunRecord record = new RunRecord();
        record.source = source;
        record.setRunType(1);
        record.second = countDataHolder.getTotalSec();
        record.meter = countDataHolder.getDistance();
        record.starttime = countDataHolder.getFileNameHolder().getDate().getTime() / 1000;
        record.lasttime = record.starttime + record.second;
        record.setDaka(countDataHolder.getKcal());
        boolean hasAltitude = false;

        List<int[]> points = new ArrayList<>();
        List<Integer> altitudes = new ArrayList<>();
        List<int[]> bi_s = new ArrayList<>();
        List<int[]> steps = new ArrayList<>();
        List<Integer> stepStrs = new ArrayList<>();

        if (stepDataHolder != null) {
            // Step lists are joined in package order into one flat list per minute.
            HashMap<String, List<Integer>> map = stepDataHolder.getReviceMap();
            List<String> keys = stepDataHolder.getRevicePackage();
            for (int i = 0; i < keys.size(); ++i) {
                List<Integer> body = map.get(keys.get(i));
                stepStrs.addAll(body);
                JSON.toJSONString(body);
            }
        }
        List<String> keys = locusHolder.getRevicePackage();
        int bi = 1000;
        double distance = 0;
        HashMap<String, GpsDataEntity> map = locusHolder.getReviceMap();
        for (int i = 0; i < keys.size(); ++i) {
            // Each packet adds two step entries, and the timestamp moves 5 s per existing entry,
            // so packet i=2 uses starttime + 20.
            int step = stepsAtTime(stepStrs, record.starttime + 5 * steps.size());
            steps.add(new int[]{step, step});
            steps.add(new int[]{step, step});
            // Entities are looked up by the loop index as a string, not by keys.get(i).
            GpsDataEntity entity = map.get("" + i);
            if (entity != null) {
                // A lost point repeats the last point and altitude; before the first real point
                // nothing is added.
                if (!entity.isNorData()) {
                    // 丢失的点
                    if (points.size() > 0) {
                        points.add(points.get(points.size() - 1));
                        if (searchResult.isAltitudeSetEnable()) {
                            altitudes.add(altitudes.get(altitudes.size() - 1));
                        }
                    }
                } else {
                    // Coordinates are kept as micro-degree ints, cut toward zero: 31.2345678
                    // becomes 31234567.
                    int[] newPoint = new int[]{(int) (entity.getLatitude() * 1E6), (int) (entity.getLongitude() * 1E6)};
                    if (points.size() >= 1) {
                        int[] oldPoint = points.get(points.size() - 1);
                        double meter = DistanceUtils.getDistance(newPoint[0] / 1E6, newPoint[1] / 1E6, oldPoint[0] / 1E6, oldPoint[1] / 1E6);
                        // A jump of over 5000 m skips this entity completely, including midpoint
                        // insertion, though its two step entries stay.
                        if (meter > 5000) {
                            // 不添加了
                            continue;
                        } else {
                            distance += meter;
                        }
                    }

                    points.add(newPoint);
                    if (searchResult.isAltitudeSetEnable()) {
                        altitudes.add(entity.getAltitude());
                        if (entity.getAltitude() != 0) {
                            hasAltitude = true;
                        }
                    }
                    if (distance >= bi) {
                        // Node entry: metres, estimated seconds (points times 5 minus 0 to 4),
                        // latitude, longitude and point count; 120 points at the 1000 m node give
                        // 596 to 600 s. Point counts include inserted midpoints.
                        bi_s.add(new int[]{bi, points.size() * 5 - new Random().nextInt(5), newPoint[0], newPoint[1], points.size()});
                        bi = nextKmNode(bi);
                    }
                }
                // Inserts the midpoint of the last two points before the last one, so [p1, p2]
                // becomes [p1, mid, p2]; the altitude list gets one more copy so both lists stay
                // the same length.
                if (points.size() >= 2) {
                    int[] p2 = points.get(points.size() - 1);
                    int[] p1 = points.get(points.size() - 2);
                    p2 = new int[]{((p1[0] + p2[0]) / 2), ((p1[1] + p2[1]) / 2)};
                    points.add(points.size() - 1, p2);
                    if (searchResult.isAltitudeSetEnable()) {
                        altitudes.add(altitudes.get(altitudes.size() - 1));
                    }
                }
                entity.displayStr();
            }

        }

        // If the summary distance reaches the next node, that node is added with the total seconds
        // and zero coordinates.
        if (record.getMeter() >= bi) {
            bi_s.add(new int[]{bi, record.getSecond(), 0, 0, 0});
        }

        // Flattens [[a,b],[c,d]] into "[a,b]-[c,d]".
        record.setContent(JSON.toJSONString(points).replace("[[", "[")
                .replace("]]", "]")
                .replace("],[", "]-["));//替换格式
        if (hasAltitude) {
            record.setAltitude(JSON.toJSONString(altitudes));
        }
        record.setStepcontent(JSON.toJSONString(steps));
        record.setPause("[]");

        if (bi_s.size() > 0) {
            // This value is overwritten on the next line; the final node times come from
            // buildNodeTime, which receives the record with this value already set.
            record.setKilonNodeTime(JSON.toJSONString(bi_s).replace("[[", "[")
                    .replace("]]", "]")
                    .replace("],[", "]-["));//替换格式
        }
        //取得正常的均匀的公里时间节点seconds值s
        record.setKilonNodeTime(RunRecordRemote.buildNodeTime(record, record.getMeter(), record.getSecond()));
        return record;
    }

    /**
     * Steps by 1000 m but inserts half-marathon and marathon marks: 21000 to 21097 to 22000, and
     * 42000 to 42195 to 43000.
     */
    private int nextKmNode(int tobeAddedKmNode) {
        if (tobeAddedKmNode == 21000) {
            return 21097;
        } else if (tobeAddedKmNode == 21097) {
            return 22000;
        } else if (tobeAddedKmNode == 42000) {
            return 42195;
        } else if (tobeAddedKmNode == 42195) {
            return 43000;
        }
        return tobeAddedKmNode + 1000;
    }

    @Override
    public void readRecord(DataInfo dataInfo, final WatchSyncCallback smartDeviceCallback) {
        FileGpsCountDataHolder countHolder = null;
        for (FileGpsCountDataHolder holder : gpsCountHolders) {
            if ((int) (holder.getFileNameHolder().getDate().getTime() / 1000L) == dataInfo.infoid) {
                countHolder = holder;
                break;
            }
        }
        if (countHolder == null) {
            // An entry with no matching count holder is reported as failure code 0.
            smartDeviceCallback.onFailure(0, null);
            return;
        }

        EzonGpsLocusCallback callback = new EzonGpsLocusCallback(this, countHolder, smartDeviceCallback);
        OnBleProgressListener progressListener = new OnBleProgressListener() {
            public int lastProgress;

            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(boolean success) {
            }

            @Override
            public void onProgress(int progress) {
                // Repeated progress values are dropped, including a first report of 0.
                if (lastProgress == progress) {
                    return;
                }
                lastProgress = progress;
                smartDeviceCallback.onProgress(progress);

            }
        };
        BluetoothLERequest.getGpsLocusData(countHolder, callback, progressListener);
    }

    @Override
    public void close() {
        // Errors while disconnecting or tearing down are swallowed.
        try {
            BLEManager.getInstance().disconnect();
            BLEManager.getInstance().destory();
        } catch (Exception e) {
        }
    }
}
