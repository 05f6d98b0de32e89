/*
 * Wraps an AMap location client. The constructor creates and configures the client, start and stop
 * register or unregister this object as its listener and start or stop updates, and destroy tears
 * the client down. Start, stop and destroy only queue their work on BackgroundExecutor and return
 * at once, while init runs on the caller's thread. Each fix the client reports is forwarded to the
 * single listener set by setListener, if one is set.
 */
package app.progress.record;

import android.content.Context;

import co.evterix.app.util.RxJavaPluginUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.util2.BackgroundExecutor;
import app.util2.ServerConfig;

import io.reactivex.annotations.Nullable;

public class AMapLocationHelper implements AMapLocationListener {

    private final Context context;
    @Nullable
    private AMapLocationClient client;
    private AMapLocationListener listener;

    public AMapLocationHelper(Context context) {
        this.context = context;
        init();
    }

    private void createClient() {
        try {
            client = new AMapLocationClient(context);
            client.setLocationOption(createClientOption());
        } catch (Exception e) {
            // When the client constructor throws, client stays null and the error goes to
            // RxJavaPluginUtils; later start, stop and destroy calls then do nothing, because each
            // checks for null.
            RxJavaPluginUtils.handleError(e);
        }
    }

    private void destroyClientAsync() {
        BackgroundExecutor.getInstance().execute(this::destroyClient);
    }

    private AMapLocationClientOption createClientOption() {
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // 定位模式，设置高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 定位结果不包含地址信息
        clientOption.setNeedAddress(false);
        // 每间隔2秒定位一次
        clientOption.setInterval(2000L);
        // 设置网络请求超时时间
        clientOption.setHttpTimeOut(20000L);
        // 超级模式下允许模拟位置
        clientOption.setMockEnable(ServerConfig.getInstance().isSuperMode());
        return clientOption;
    }

    private void destroyClient() {
        if (client != null) {
            // Unregistering first means no callback reaches this object while the client stops and
            // is destroyed.
            client.unRegisterLocationListener(this);
            client.stopLocation();
            client.onDestroy();
        }
    }

    private void startLocationNow() {
        if (client != null) {
            // This object, not the outside listener, is registered, so setListener can swap or
            // clear the receiver without touching the client.
            client.setLocationListener(this);
            client.startLocation();
        }
    }

    private void stopLocationNow() {
        if (client != null) {
            client.unRegisterLocationListener(this);
            client.stopLocation();
        }
    }

    private void startLocationAsync() {
        BackgroundExecutor.getInstance().execute(this::startLocationNow);
    }

    private void stopLocationAsync() {
        BackgroundExecutor.getInstance().execute(this::stopLocationNow);
    }

    public void init() {
        createClient();
    }

    public void destroy() {
        destroyClientAsync();
        // The listener is cleared right away, before the queued teardown runs, so any fix arriving
        // in between is dropped by onLocationChanged.
        listener = null;
    }

    public void start() {
        startLocationAsync();
    }

    public void stop() {
        stopLocationAsync();
    }

    public void setListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (listener != null) {
            listener.onLocationChanged(aMapLocation);
        }
    }
}
