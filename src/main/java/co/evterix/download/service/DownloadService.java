/*
 * Downloads one file per queued intent on the IntentService worker thread, blocking in
 * Downloader.download while an Rx interval on the io scheduler polls the file's length on disk and
 * posts progress events to EventBus. DownloadCallback writes the service's shared currentSize and
 * totalSize, and on finish checks the optional MD5 and posts the final status.
 * ConnectionChangeReceiver watches connectivity broadcasts. Losing the network, or receiving a
 * stop DownloadCommand, clears canPostEvents and stops the service, so onDestroy cancels the
 * download without posting its own event. onCreate registers the receiver and the EventBus
 * subscription, and onDestroy undoes both.
 */
package co.evterix.download.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.rx.SimpleSubscriber;
import app.util2.AppContext;
import app.util2.AppStateUtils;
import app.util2.FileMd5;
import app.util2.NetworkUtils;
import app.base.download.Downloader;
import app.base.download.control.ConnectionListener;
import app.base.download.control.DownloadCommand;
import app.base.download.event.DownloadEvent;
import app.base.download.event.NetworkChangeEvent;

import rx.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

public class DownloadService extends IntentService implements ConnectionListener {
    public static final String URL_KEY = "url";
    public static final String FILE_PATH_KEY = "file_path";
    public static final String INTERVAL_KEY = "interval";
    public static final String MD5_KEY = "md5";
    /**
     * Static, so one switch governs logging for every instance; logDebug and logError check it
     * before calling AppStateUtils.log.
     */
    public static boolean debugLog = true;

    public File file;
    public long currentSize;
    public long totalSize;
    /**
     * Expected hash taken from the intent; null or empty skips the check in
     * DownloadCallback.onFinish.
     */
    public String md5 = "";
    public Downloader downloader;

    public String url = "";
    /**
     * Gate for every postDownloadEvent call. Once a stop command or a disconnect clears it,
     * nothing sets it back for this instance, so the status-4 event from onDestroy is suppressed.
     */
    public boolean canPostEvents = true;
    /**
     * Handle to the progress poller; unsubscribeProgress nulls it, so a second call does nothing.
     */
    public Subscription subscription;
    public ConnectionChangeReceiver connectionReceiver;

    public DownloadService() {
        super("DownloadService");
        downloader = new Downloader();
    }

    private void logDebug(String msg) {
        if (debugLog) {
            AppStateUtils.log();
        }
    }

    private void logError(String msg) {
        if (debugLog) {
            AppStateUtils.log();
        }
    }

    private void postDownloadEvent(DownloadEvent downloadFileEvent) {
        if (this.canPostEvents) {
            EventBus.getDefault().post(downloadFileEvent);
        }
    }

    private void unsubscribeProgress() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCommand(DownloadCommand commandEvent) {
        if (commandEvent.isStop()) {
            canPostEvents = false;
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new
                ConnectionChangeReceiver(this);
        registerReceiver(connectionReceiver, filter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        logDebug("onDestroy()");
        // Stops polling, cancels by the url of the most recent intent, then posts status 4 with
        // the last recorded sizes if posting is still allowed, as it is when the queue simply ran
        // empty.
        unsubscribeProgress();
        downloader.cancel(url);
        postDownloadEvent(new DownloadEvent(url, file, currentSize, totalSize, 4));
        // Any exception from unregistering is caught and printed so the EventBus unregister and
        // super.onDestroy below still run.
        try {
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDisconnect() {
        // ConnectionChangeReceiver calls this on each connectivity broadcast that finds no
        // network.
        canPostEvents = false;
        stopSelf();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        logDebug(Thread.currentThread().toString());
        // Reset per intent: the same instance handles queued intents one after another, and the
        // fields would otherwise carry the previous download's sizes.
        currentSize = 0;
        totalSize = 0;
        String filePath = intent.getStringExtra(FILE_PATH_KEY);
        String downloadUrl = intent.getStringExtra(URL_KEY);
        url = downloadUrl;
        file = filePath != null ? new File(filePath) : null;
        // Poll period in milliseconds; 1000 when the extra is absent.
        int interval = intent.getIntExtra(DownloadService.INTERVAL_KEY, 1000);
        md5 = intent.getStringExtra(MD5_KEY);
        // With no url or no path the intent is dropped: no poller, no download and no event.
        if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(filePath)) {
            // Stops any poller left from a previous intent before the field is replaced.
            unsubscribeProgress();

            // Reports progress from the file size on disk while the download blocks this thread
            subscription = Observable
                    .interval(50L, interval, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(new SimpleSubscriber<Long>() {
                        // The first tick comes 50 ms after subscribing, then one every interval
                        // ms; with the default 1000 that is at 50, 1050, 2050 ms, each on an io
                        // thread while the download blocks.
                        @Override
                        public void onNext(Long tick) {
                            logDebug("轮询进度 mCurrentSize=" + currentSize + " , mTotalSize=" + totalSize + " , file.length=" + file.length());
                            // Reports the bytes already on disk rather than currentSize from the
                            // callback; totalSize stays 0 until onProgress first runs.
                            postDownloadEvent(new DownloadEvent(url, file, file.length(), totalSize, 1));
                        }
                    });

            try {
                logDebug("downloading " + downloadUrl);
                // Blocks this worker thread until the transfer ends; the callback updates the
                // shared sizes and posts the final event from onFinish.
                downloader.download(downloadUrl, filePath, new DownloadService.DownloadCallback(downloadUrl, file));
                logDebug("finish " + downloadUrl);
            } catch (Exception e) {
                logError("onError() path=" + filePath);
                logError("onError() " + e.getMessage());
                e.printStackTrace();
                // On failure the poller is stopped and status 3 carries the exception, with the
                // sizes onProgress last reported.
                unsubscribeProgress();
                postDownloadEvent(new DownloadEvent(downloadUrl, file, currentSize, totalSize, 3, e));
            }
        }
    }

    /**
     * Classifies the network as none, wifi or mobile and reports transitions through EventBus and
     * the listener.
     */
    public static class ConnectionChangeReceiver extends BroadcastReceiver {
        private static final String TAG = "ConnectionChange";
        private static final int NETWORK_NONE = 0;
        private static final int NETWORK_WIFI = 1;
        private static final int NETWORK_MOBILE = 2;
        /**
         * Each entry equals its own index, so toNetworkState returns its argument for 0 to 2.
         */
        public static final int[] NETWORK_STATES = new int[]{
                NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE
        };

        public int networkState = NETWORK_NONE;
        public ConnectionListener listener;

        public ConnectionChangeReceiver(ConnectionListener listener) {
            this.listener = listener;
            // The initial state comes from the application context at construction, so the first
            // broadcast is compared against the real state.
            networkState = queryNetworkState(AppContext.getContext());
        }

        private int queryNetworkState(Context context) {
            // Wifi when connected over wifi, mobile for any other connected case, none otherwise.
            if (NetworkUtils.isConnected(context)) {
                if (NetworkUtils.isWifi(context)) {
                    return NETWORK_WIFI;
                }
                return NETWORK_MOBILE;
            }
            return NETWORK_NONE;
        }

        private int toNetworkState(int type) {
            return NETWORK_STATES[type];
        }

        public int getNetworkState() {
            return networkState;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // The previous state is captured before requerying so a transition can be detected.
            int preState = networkState;
            networkState = queryNetworkState(context);
            // onDisconnect fires on every broadcast that finds no network, even if the state was
            // already none. The change event below fires only on a transition and carries the new
            // state first, then the previous one.
            if (networkState == NETWORK_NONE) {
                if (listener != null) {
                    listener.onDisconnect();
                }
            }
            if (networkState != preState) {
                NetworkChangeEvent e1 = new NetworkChangeEvent(toNetworkState(networkState), toNetworkState(preState));
                EventBus.getDefault().post(e1);
            }
        }
    }

    /**
     * An inner, non-static class, so it writes the enclosing service's currentSize and totalSize,
     * which the poller and the failure path read.
     */
    public class DownloadCallback implements Downloader.Callback {
        public String url;
        public File file;

        public DownloadCallback(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public void onProgress(long current, long total) {
            currentSize = current;
            totalSize = total;
        }

        @Override
        public void onFinish(File file) {
            // Marks the download complete by copying the total into current. The poller is then
            // stopped so no further ticks are scheduled before the final status.
            currentSize = totalSize;
            logDebug("下载完成(okhttp回调) mCurrentSize=" + currentSize + " , mTotalSize=" + totalSize);
            unsubscribeProgress();
            int status;
            // Status 2 when no hash was given or the file matches; otherwise 3. For a mismatch,
            // the file's actual hash is computed again only for the log line.
            if (TextUtils.isEmpty(md5) || FileMd5.isMd5Match(file, md5)) {
                status = 2;
            } else {
                status = 3;
            }
            if (status == 3) {
                logDebug("问题文件,md5=" + FileMd5.computeMd5(file) + " , 理论md5=" + md5);
            }
            postDownloadEvent(new DownloadEvent(url, file, currentSize, totalSize, status));
        }
    }
}
