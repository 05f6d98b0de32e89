/*
 * Bound service whose LocalBinder lets a client start Bluetooth LE scanning through BleScanner and
 * receive each reported device id with its availability. Scanning is stopped when the service is
 * destroyed.
 */
package co.evterix.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.device.ble.BleScanner;

public class BleScanService extends Service {
    private static final String TAG = "BleScanJar";
    private final LocalBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static class LocalBinder extends Binder {
        /**
         * True only until the first result is delivered; since the service keeps a single binder,
         * it stays false for later startScan calls as well.
         */
        public boolean firstCallback = true;

        private void notifyCallback(ResultCallback resultCallback, String data, Boolean free) {
            String msg = "回调：" + data + "," + free.toString();
            resultCallback.onResult(data, free, firstCallback);
            firstCallback = false;
        }

        /**
         * Every report from the scanner is passed on to the same callback, with first true only
         * for the very first one.
         */
        public void startScan(final ResultCallback resultCallback) {
            BleScanner.setScanEnabled(true, (id, isAvailable) -> {
                notifyCallback(resultCallback, id, isAvailable);
            });
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scanning that startScan enabled, so results do not keep arriving after the
        // service is gone.
        BleScanner.stopScan();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reports the start command to the Sensors Data push tracker before normal handling.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    public interface ResultCallback {
        /**
         * mac receives the device id exactly as BleScanner reports it.
         */
        void onResult(String mac, Boolean isAvailable, Boolean first);
    }

}
