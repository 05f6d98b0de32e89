/*
 * Scans for Bluetooth LE devices listed in team JSON and reports matches to a single listener.
 * init stores the teams, builds one manufacturer-data filter per device entry, and returns false
 * when LE, the adapter, location permission or location services are missing. setScanEnabled(true,
 * …) starts a low-latency scan that a delayed Handler task stops and restarts every 10 seconds
 * while the scanning flag is set. setScanEnabled(false, …) clears the flag and cancels that task.
 * scanCallback matches devices by MAC and keeps each team's last trigger time inside the team JSON
 * itself.
 */
package app.device.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BleScanner {

    private static final String TAG = "BleScanJar";

    /**
     * Length of one scan cycle, and the gap that must pass between a team's strong matches for
     * timeOut to be true.
     */
    private static final long SCAN_PERIOD_MS = 10000;                                             // 扫描时间周期
    private static final int SCAN_INTERVAL_MS = 5000;                                             // 扫描间隔时间

    private static final BleScanner INSTANCE = new BleScanner();                                  // 实例
    private BluetoothAdapter bluetoothAdapter;                                                    // 蓝牙适配器
    /**
     * Created during class initialization with the no-argument constructor, so it binds to that
     * thread's looper; the class must first be used on a looper thread such as the main thread.
     */
    private final Handler handler = new Handler();                                                // 结束异步
    /**
     * Each team holds teamid and a paramList of objects with mac, uuid and power; init adds
     * trigtime, the millisecond time of the team's last strong match.
     */
    private JSONArray teams = null;                                                               // 绑定设备服务列表
    private List<ScanFilter> scanFilters = null;                                                  // 设备过滤器列表
    private ScanSettings scanSettings = null;                                                     // 扫描配置
    private BleScanListener listener;                                                             // 扫描监听器
    private boolean scanning = false;                                                             // 扫描状态
    private Boolean notifyEnabled = true;                                                         // 允许通知设备


    public interface BleScanListener {
        void onDeviceMatched(String teamid, Boolean timeout);                                          // 上报数据
    }

    /*

           扫描结果回调
         */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScanCallback scanCallback = new ScanCallback() {
        // Every mac of every team is compared with the lower-cased device address, so one result
        // can notify for several teams. A match is strong when rssi is at least power. A strong
        // match sets timeOut if more than 10000 ms passed since trigtime, and trigtime then
        // becomes now. Example: trigtime 0 from init gives true on the first strong match, and
        // another strong match 3000 ms later gives false.
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            result.getScanRecord();
            int rssi = result.getRssi();
            String str = "扫描到设备1：" + device.getAddress().toLowerCase() + "," + rssi;
            for (int i = 0; i < teams.length(); i++) {
                try {
                    JSONObject team = teams.getJSONObject(i);
                    JSONArray paramList = team.getJSONArray("paramList");
                    for (int p = 0; p < paramList.length(); p++) {
                        JSONObject param = paramList.getJSONObject(p);
                        if (device.getAddress().toLowerCase().equals(param.getString("mac").toLowerCase())) {
                            str = "设备匹配=====================>>：" + String.valueOf(rssi);
                            long time = new Date().getTime();
                            Boolean timeOut = false;
                            Boolean match = rssi >= param.getInt("power");
                            if (match) {
                                if (time - team.getLong("trigtime") > SCAN_PERIOD_MS) {
                                    timeOut = true;
                                } else {
                                    timeOut = false;
                                }
                                team.put("trigtime", time);
                            } else timeOut = false;
                            // notifyEnabled is cleared after the first call, so even a weak first
                            // match reports once with timeOut false; after that only timed-out
                            // strong matches report.
                            if (notifyEnabled || timeOut) {
                                INSTANCE.listener.onDeviceMatched(team.getString("teamid"), timeOut);
                                notifyEnabled = false;
                            }
                        }
                    }
                } catch (JSONException e) {
                    str = "出错啦：" + e.toString();
                }
            }


        }

        public void onBatchScanResults(List<ScanResult> results) {
            String str = "扫描到设备组：" + String.valueOf(results.size());
        }

        public void onScanFailed(int errorCode) {
            String str = "扫描出错：" + String.valueOf(errorCode);
        }
    };

    /*

       初始化扫描器
     */
    @SuppressLint("MissingPermission")
    public static boolean init(Context context, JSONArray bleTeams) {
        String str = null;
        // teams is replaced before the empty check, so null or empty input also drops the previous
        // teams.
        INSTANCE.teams = bleTeams;
        if (bleTeams == null || bleTeams.length() == 0) return false;
        INSTANCE.scanFilters = new ArrayList<>();
        for (int i = 0; i < INSTANCE.teams.length(); i++) {
            try {
                JSONObject team = INSTANCE.teams.getJSONObject(i);
                // Zero makes the first strong match after init count as timed out.
                team.put("trigtime", 0);
                JSONArray paramList = team.getJSONArray("paramList");
                for (int p = 0; p < paramList.length(); p++) {
                    JSONObject param = paramList.getJSONObject(p);
                    byte[] manufacturerData = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    byte[] manufacturerDataMask = new byte[]{0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 0, 0, 0, 0, 0};
                    // The uuid, with dashes removed, is hex-decoded, and 16 bytes go to positions
                    // 2 to 17 of the 23-byte filter data. Fewer than 32 hex digits makes the copy
                    // throw an exception that the JSONException handler does not catch.
                    System.arraycopy(hexToBytes(param.getString("uuid").toUpperCase().replace("-", "")), 0, manufacturerData, 2, 16);
                    ScanFilter scanFilter = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        scanFilter = new ScanFilter.Builder().setManufacturerData(76, manufacturerData, manufacturerDataMask).build();
                    }
                    INSTANCE.scanFilters.add(scanFilter);
                }

            } catch (JSONException e) {
                str = e.toString();
                return false;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            INSTANCE.scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        }
        // The first failing check returns false: no LE feature, no adapter, coarse location not
        // granted on Android 6 or later, or neither location provider on.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        INSTANCE.bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (INSTANCE.bluetoothAdapter == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        if (!isLocationEnabled(context)) {
            return false;
        }
        return true;


    }

    /*

         开关扫描
     */
    @SuppressLint("MissingPermission")
    public static void setScanEnabled(boolean enable, BleScanListener listener) {
        // Both branches need init to have set bluetoothAdapter and scanFilters. Disabling clears
        // scanning and removes all pending Handler tasks, which cancels the scheduled restart,
        // then stops the running scan if the adapter is on.
        INSTANCE.listener = listener;
        String str = "扫描控制：" + enable;
        if (enable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                INSTANCE.startScan(enable, listener);
            }
        } else {
            INSTANCE.scanning = false;
            INSTANCE.handler.removeCallbacksAndMessages(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && INSTANCE.bluetoothAdapter.isEnabled()) {
                INSTANCE.bluetoothAdapter.getBluetoothLeScanner().stopScan(INSTANCE.scanCallback);
            }
        }
    }

    /**
     * Each pair of hex digits becomes one byte, high digit first: "3F" gives 3*16+15 = 63. An odd
     * length throws at the last charAt(i + 1).
     */
    private static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }

    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return networkEnabled || gpsEnabled;
    }

    @SuppressLint("MissingPermission")
    private void startScan(final boolean enable, BleScanListener listener) {
        // The stop task is posted before the scan starts, so a cycle ends 10000 ms after it
        // begins. The task restarts scanning through setScanEnabled only while scanning is still
        // true. If the adapter is off, no scan starts, but the task still retries after 10000 ms.
        if (enable) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && BleScanner.getAdapter(BleScanner.getInstance()).isEnabled()) {
                        BleScanner.getAdapter(BleScanner.this).getBluetoothLeScanner().stopScan(scanCallback);
                    }
                    String str = "扫描周期结束：" + isScanning(BleScanner.this);
                    if (isScanning(BleScanner.this))
                        setScanEnabled(true, getListener(BleScanner.this));
                }
            }, SCAN_PERIOD_MS);
            scanning = true;
            String str = "开始扫描：" + String.valueOf(scanFilters.size());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && INSTANCE.bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.getBluetoothLeScanner().startScan(scanFilters, scanSettings, scanCallback);
            }

        } else {
            scanning = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && INSTANCE.bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
        }
    }

    /**
     * Stops only the running scan. The scanning flag and the pending task are kept, so while
     * scanning is true the task starts a new cycle when it fires.
     */
    @SuppressLint("MissingPermission")
    public static void stopScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && INSTANCE.bluetoothAdapter.isEnabled()) {
            INSTANCE.bluetoothAdapter.getBluetoothLeScanner().stopScan(INSTANCE.scanCallback);
        }
    }

    public static String getVersion() {
        return "20201110";
    }

    /**
     * These static accessors take the instance as an argument; the restart task reads the adapter,
     * flag and listener through them.
     */
    public static JSONArray getTeams(BleScanner bleScanner) {
        return bleScanner.teams;
    }

    public static Boolean getNotifyEnabled(BleScanner bleScanner) {
        return bleScanner.notifyEnabled;
    }

    public static Boolean setNotifyEnabled(BleScanner bleScanner, Boolean value) {
        bleScanner.notifyEnabled = value;
        return bleScanner.notifyEnabled;
    }

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    public static BleScanListener getListener(BleScanner bleScanner) {
        return bleScanner.listener;
    }

    public static BluetoothAdapter getAdapter(BleScanner bleScanner) {
        return bleScanner.bluetoothAdapter;
    }

    public static boolean isScanning(BleScanner bleScanner) {
        return bleScanner.scanning;
    }

}
