/*
 * Resolves the device's current city, first through the AMap location client and, when a fix has
 * no city and lies outside the area the map data covers, through a server lookup by coordinates.
 * Subscribing to observeLocation stores the subscriber and starts the client. The listener
 * converts each successful fix to GCJ coordinates, trims province and city suffixes and hands a
 * LocationInfo to handleLocation, which updates the static last fix shared by all instances and
 * emits it. In single mode the first result completes the stream and stops the client; in onTime
 * mode results keep flowing until stop or the five-minute timeout.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import co.evterix.app.util.RxJavaPluginUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;

import app.agreement.FunctionAgreement;
import app.api.remote.RunnerApi;
import app.util2.BackgroundExecutor;
import app.util2.CoordinateConverter2;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;

import io.reactivex.annotations.Nullable;
import rx.schedulers.Schedulers;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 城市定位器
 * 超时调用onNext(null)
 */
public class CityLocator {


    /*----------------静态变量----------------*/

    private static long lastLocationTime;
    /**
     * Shared by every CityLocator; handleLocation replaces it, and the listener also writes each
     * successful raw fix's coordinates into it before the city is known. lastLocationTime above is
     * set only in handleLocation, so those coordinate-only updates do not refresh it.
     */
    private static LocationInfo lastLocation;

    private final Context context;
    private final CityLocationListener listener;
    /**
     * Null when the permission or agreement check in initClient fails or the client constructor
     * throws; each use checks for null first.
     */
    @Nullable
    private AMapLocationClient locationClient;

    /**
     * When true the stream stays open: each resolved city is emitted without onCompleted, server
     * lookup errors do not end it, and after five minutes a null is emitted and the locator stops.
     */
    private boolean onTime = false;
    /**
     * Timeout start, taken at construction rather than at subscription, so a locator built long
     * before subscribing can time out on its first fix in onTime mode.
     */
    private final long startTime = System.currentTimeMillis();

    /**
     * Holds only the latest subscriber from observeLocation; a new subscription overwrites it, so
     * earlier subscribers stop receiving events.
     */
    private Subscriber<? super LocationInfo> subscriber;
    /**
     * Non-null while a server lookup is in flight, which blocks further requestCity calls until it
     * completes or fails.
     */
    private Subscription subscription;

    public CityLocator(Context context) {
        this.context = context.getApplicationContext();
        listener = new CityLocationListener();
        initClient(this.context);
    }


    public CityLocator(Context context, boolean onTime) {
        this.context = context.getApplicationContext();
        this.onTime = onTime;
        listener = new CityLocationListener();
        initClient(this.context);
    }

    /**
     * 获取最后一次获取到的定位点
     */
    public static LocationInfo getLastLocation() {
        return lastLocation;
    }

    /** The same last fix, under the name most callers give it. */
    public static LocationInfo getCachedLocation() {
        return lastLocation;
    }

    /**
     * True when more than 300000 ms (5 × 60 × 1000) separate now and the last handleLocation call
     * in either direction; before any fix lastLocationTime is 0, so it reports stale. Example: a
     * fix 301 seconds old gives 301000 > 300000.
     */
    public static boolean isLocationStale() {
        return Math.abs(System.currentTimeMillis() - lastLocationTime) > 5 * 60 * 1000;
    }

    /**
     * Used by initClient: one fix with address, a 5000 ms interval, and mock locations allowed
     * only when the server config is in super mode.
     */
    public static AMapLocationClientOption createOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(5 * 1000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setMockEnable(ServerConfig.getInstance().isSuperMode());
        return option;
    }

    /**
     * Server lookup of city names for a GCJ point; skipped while a lookup is pending or when the
     * latitude is exactly 0. Request and callbacks both run on the io scheduler, so results reach
     * the subscriber off the main thread.
     */
    private void requestCity(final double gcjLatitude, final double gcjLongitude) {
        if (subscription == null && gcjLatitude != 0) {
            subscription = new RunnerApi()
                    .fetchLocationTags((float) gcjLatitude, (float) gcjLongitude)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<String[]>() {
                        @Override
                        public void onCompleted() {
                            // Clearing the field lets a later fix start a new lookup.
                            subscription = null;
                            stopClientAsync();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // In onTime mode only the subscription is cleared, so a later fix can
                            // retry while the client keeps running. Otherwise the error ends the stream.
                            subscription = null;
                            if (!onTime) {
                                subscriber.onError(e);
                                stopClientAsync();
                            }
                        }

                        @Override
                        public void onNext(String[] tags) {
                            // tags[0] and tags[1] become the first and second address levels, and
                            // the point is marked outside China because this path is taken only
                            // when the map data does not cover it.
                            if (null != tags) {
                                LocationInfo locationObject = new LocationInfo();
                                locationObject.setLatitude(gcjLatitude);
                                locationObject.setLongitude(gcjLongitude);
                                locationObject.setAddressFirst(tags[0]);
                                locationObject.setAddressSecond(tags[1]);
                                locationObject.setInChina(false);
                                handleLocation(locationObject);
                            } else {
                                // A null tag array becomes an error on the location stream, even
                                // in onTime mode.
                                subscriber.onError(new Throwable("城市获取失败"));
                            }
                        }
                    });
        }
    }

    /**
     * Same teardown as stopClient but without the class lock; reached through stopLocationAsync.
     */
    private void stopAndDestroyClient() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Observable.create hook: stores the subscriber, then starts the client, so results reach it
     * later through the listener.
     */
    private void startWith(Subscriber subscriber) {
        this.subscriber = subscriber;
        startLocation();
    }

    /**
     * Locked on the class object so the null check, teardown and clearing are not interleaved by
     * another background stop.
     */
    private void stopClient() {
        synchronized (CityLocator.class) {
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
                locationClient = null;
            }
        }
    }

    /**
     * Replaces the shared last fix and its timestamp before emitting, so getLastLocation already
     * returns this object inside onNext.
     */
    private void handleLocation(LocationInfo locationObject) {
        String message = "定位成功：" + JSON.toJSONString(locationObject);
        lastLocation = locationObject;
        lastLocationTime = System.currentTimeMillis();
        // Must follow the assignment above, because it reads lastLocation.
        cacheCityCode();
        subscriber.onNext(locationObject);
        if (!this.onTime) {
            subscriber.onCompleted();
            stopClientAsync();
        }
    }

    /**
     * Stores the city code under last_city_code; a null or empty code, as on server-resolved
     * fixes, which never set one, leaves the stored value unchanged.
     */
    private void cacheCityCode() {
        //缓存cityCode
        if (lastLocation != null && !TextUtils.isEmpty(lastLocation.cityCode)) {
            PreferenceStore.getInstance().put("last_city_code", lastLocation.getCityCode());
        }
    }


    /**
     * Client teardown runs on the background executor instead of the caller's thread.
     */
    public void stopClientAsync() {
        BackgroundExecutor.getInstance().getExecutor().execute(() -> stopClient());
    }

    /**
     * Builds the client only when fine location permission is granted and
     * FunctionAgreement.isAnyFunctionEnabled returns true for func_run and func_feed; otherwise
     * the field stays null and startLocation retries here on every call.
     */
    public void initClient(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && FunctionAgreement.isAnyFunctionEnabled("func_run", "func_feed")) {
            try {
                locationClient = new AMapLocationClient(context);
                locationClient.setLocationOption(createOption());
                locationClient.setLocationListener(listener);
            } catch (Exception e) {
                // A throw from the constructor leaves the client null instead of propagating.
                RxJavaPluginUtils.handleException(e);
            }
        }
    }

    public void stopLocationAsync() {
        BackgroundExecutor.getInstance().post(() -> stopAndDestroyClient());
    }

    /**
     * Nothing starts until subscription; every subscribe restarts the client of this same locator.
     */
    public Observable<LocationInfo> observeLocation() {
        return Observable.create(this::startWith);
    }

    public void setClientOption(AMapLocationClientOption option) {
        if (locationClient != null) {
            locationClient.setLocationOption(option);
        }
    }

    /**
     * Lazily retries initClient, so a permission granted after construction takes effect here.
     */
    public void startLocation() {
        if (locationClient == null) {
            initClient(context);
        }
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * The client stops asynchronously, but the subscriber and any pending lookup are unsubscribed
     * and cleared at once, so a later observeLocation starts fresh.
     */
    public void stop() {
        stopClientAsync();
        if (null != subscriber) {
            subscriber.unsubscribe();
            subscriber = null;
        }
        if (null != subscription) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Called for every fix the client delivers, successful or not.
     */
    public class CityLocationListener implements AMapLocationListener {

        private CityLocationListener() {}

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            //定位成功
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // Only successful fixes are converted; the shared last fix takes the converted
                // coordinates at once, an empty LocationInfo being created when none exists.
                double[] converted = CoordinateConverter2.convertToGcj(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMapLocation.setLatitude(converted[0]);
                aMapLocation.setLongitude(converted[1]);
                if (getLastLocation() == null) {
                    lastLocation = new LocationInfo();
                }
                getLastLocation().setLatitude(converted[0]);
                getLastLocation().setLongitude(converted[1]);
            }
            // With no subscriber there is no one to deliver to, so the client is shut down instead
            // of resolving a city.
            if (subscriber == null) {
                stop();
                return;
            }

            //5分钟超时
            if (System.currentTimeMillis() - startTime > 5 * 60 * 1000 && onTime) {
                if (subscriber != null)
                    subscriber.onNext(null);
                stop();
                return;
            }

            // Coverage of the map data decides between the server lookup and the client's own
            // address.
            boolean isInChina = CoordinateConverter.isAMapDataAvailable(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            if (TextUtils.isEmpty(aMapLocation.getCity()) && !isInChina) {
                //国外时返回经纬度，通过后台接口去获取国外的地址
                requestCity(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            } else {
                // Inside coverage but still no city: this fix is ignored and nothing is emitted.
                if (TextUtils.isEmpty(aMapLocation.getCity())) {
                    return;
                }
                // 去除末尾的“省”
                if (aMapLocation.getProvince() != null && aMapLocation.getProvince().endsWith("省")) {
                    aMapLocation.setProvince(aMapLocation.getProvince().substring(0,
                            aMapLocation.getProvince().lastIndexOf("省")));
                }

                // 去除末尾的“市”
                if (aMapLocation.getCity().lastIndexOf("市")
                        == (aMapLocation.getCity().length() - 1)) {
                    // Example: a three-character name ending in 市 has lastIndexOf 2 equal to
                    // length − 1, so the first two characters remain; a name that is only 市
                    // becomes empty.
                    aMapLocation.setCity(aMapLocation.getCity().substring(0,
                            aMapLocation.getCity().lastIndexOf("市")));
                }

                // 去除末尾的“自治区”
                if (aMapLocation.getCity().endsWith("自治区")) {
                    aMapLocation.setCity(aMapLocation.getCity().substring(0,
                            aMapLocation.getCity().lastIndexOf("自治区")));
                }
                LocationInfo locationObject = new LocationInfo();
                // Null here only when this fix failed and no earlier fix exists, because a
                // successful fix created lastLocation above; that case gets -1. Otherwise accuracy
                // / 3 is truncated: 7.5 gives 2, and 15 gives 5, which setGpsStatus caps to 4.
                if (getLastLocation() == null) {
                    locationObject.setGpsStatus(-1);
                } else {
                    //gps精度//1-4 0-弱

                    locationObject.setGpsStatus((int) (aMapLocation.getAccuracy() / 3));
                }

                locationObject.setLatitude(aMapLocation.getLatitude());
                locationObject.setLongitude(aMapLocation.getLongitude());
                locationObject.setCityCode(aMapLocation.getCityCode());
                locationObject.setCountry(aMapLocation.getCountry());
                locationObject.setAddressFirst(aMapLocation.getProvince());
                locationObject.setAddressSecond(aMapLocation.getCity());
                // Marked in China whenever the client supplied a city, even if the coverage check
                // above was false.
                locationObject.setInChina(true);
                handleLocation(locationObject);
            }

        }
    }

    /**
     * Location value produced by both locators; they store converted GCJ coordinates here, and the
     * getConverted methods give WGS back.
     */
    public static class LocationInfo {

        private double latitude = 0;    //纬度
        private double longitude = 0;    //经度

        private String addressFirst;    //一级地址，现在使用省份

        private String addressSecond;    //二级地址，现在使用城市

        /**
         * GPS状态,最大为4
         */
        private int gpsStatus;

        private String cityCode;
        private boolean inChina;
        //地区名称
        private String country;


        /**
         * Set when the object is created, not when the fix was taken; neither locator calls
         * setTime.
         */
        private long time = System.currentTimeMillis();        //定位的时间戳

        public String getAddressFirst() {
            return addressFirst;
        }

        public String getAddressSecond() {
            return addressSecond;
        }

        /**
         * An unset code reads as an empty string, never null.
         */
        public String getCityCode() {
            return cityCode == null ? "" : cityCode;
        }

        public String getCountry() {
            return country;
        }

        public int getGpsStatus() {
            return gpsStatus;
        }

        public double getLatitude() {
            return latitude;
        }


        /**
         * 转换成GPS坐标系
         */
        public double getConvertedLatitude() {
            // Converts the whole pair on every call, so reading both coordinates runs the
            // conversion twice.
            return CoordinateConverter2.convertToWgs(latitude, longitude)[0];
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * 转换成GPS坐标系
         */
        public double getConvertedLongitude() {
            return CoordinateConverter2.convertToWgs(latitude, longitude)[1];
        }

        public long getTime() {
            return time;
        }

        public boolean isInChina() {
            return inChina;
        }

        public void setAddressFirst(String addressFirst) {
            this.addressFirst = addressFirst;
        }

        public void setAddressSecond(String addressSecond) {
            this.addressSecond = addressSecond;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * 设置GPS状态，大于4时取4
         *
         * @param gpsStatus GPS状态
         */
        public void setGpsStatus(int gpsStatus) {
            // Only the upper bound is enforced: the -1 from CityLocator passes through unchanged.
            if (gpsStatus >= 4) {
                gpsStatus = 4;
            }
            this.gpsStatus = gpsStatus;
        }

        public void setInChina(boolean inChina) {
            this.inChina = inChina;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setTime(long time) {
            this.time = time;
        }

    }

}
