/*
 * Runs an offline map download in the background and stops itself once the downloader reports an
 * end state. onCreate builds the MapDownloader with this service as listener and the source from
 * settings, onStartCommand starts it, and onDownload decides when to stop.
 */
package co.evterix.map.component.map;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.lib.base.download.DownloadUtil;
import app.middleware.provider.ProviderRegistry;
import app.util2.Logger;
import app.lib.map.offline.download.DownloadManager;
import app.lib.map.offline.download.MapDownloader;

public class OLMDownloadService extends Service implements DownloadManager.Listener {
    private MapDownloader downloader;

    @Override
    public void onCreate() {
        super.onCreate();
        // When downloading is unavailable the service stops before building the downloader,
        // leaving it null.
        if (!DownloadUtil.isAvailable(this)) {
            stopSelf();
            return;
        }
        int source = ProviderRegistry.getSetting().getDownloadSource();
        downloader = new MapDownloader.Builder(getApplicationContext())
                .setListener(this)
                .setSource(source)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCheckUpdate(boolean isUpdate, String msg) {
    }

    @Override
    public void onDownload(int status, int download, String msg) {
        Logger.log("service download map status:"+status + "-completeCode:"+download);
        // Stops on any of these status codes or once the completion count reaches 100; any other
        // status keeps the service running.
        if (status == 3
                || download == 100
                || status == -1
                || status == 2
                || status == 6) {
            stopSelf();
        }
    }

    @Override
    public void onRemove(boolean isSucceed, final String msg, String id) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // Null when onCreate stopped early, so a start request then does nothing.
        if (downloader != null) {
            downloader.start();
        }
        // Asks the system to recreate the service if it is killed while running.
        return START_STICKY;
    }
}
