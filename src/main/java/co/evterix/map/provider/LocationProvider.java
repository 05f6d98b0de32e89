/*
 * Supplies the device location through several entry points that share one CityLocator and a
 * static cached fix. Most calls first return the cached fix, then emit an empty LocationBean when
 * no locator exists, and only otherwise subscribe to the live locator stream. Results reach
 * callers as Rx Observables delivered on the main thread or as EventBus LocationEvent posts, and
 * every locator stream stops the locator when it ends or fails. reset() creates the locator, so it
 * must run before live location works; a separate SimpleLocator serves one-shot updates posted as
 * LocationHolder.
 */
package co.evterix.map.provider;

import android.Manifest;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import co.evterix.app.bean.LocationBean;
import co.evterix.app.eventbus.LocationEvent;
import co.evterix.map.R;
import co.evterix.map.api.bean.IPLocation;
import co.evterix.map.widget.TrackMapDrawView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions.RxPermissions;

import app.api.misc.ApiFactory;
import app.base.snapshot.RunSnapshotter;
import app.rx.SimpleSubscriber;
import app.core.base.middleware.BaseProvider;
import app.location.CityLocator;
import app.location.SimpleLocator;
import app.middleware.provider.LocationService;
import app.misc.LocationHolder;
import app.util2.AppContext;

import app.lib.map.api.IpLocationApi;
import app.lib.map.convert.LocObjConverter;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class LocationProvider extends BaseProvider implements LocationService {
    /**
     * Null until reset() assigns it, the only assignment in this class; every path below checks it
     * before use.
     */
    public CityLocator locator;
    /**
     * Created lazily by pauseLocation and then reused across calls.
     */
    private SimpleLocator updater;

    @Override public String getProviderKey() {
        return "location";
    }

    /**
     * Stops the updater after its first result, so each pauseLocation call yields a single fix. It
     * posts a LocationHolder, not a LocationEvent, so only subscribers to that type receive it.
     */
    private void postLocationEvent(LocationBean locationBean) {
        updater.stopLocation();
        EventBus.getDefault().post(new LocationHolder(locationBean));
    }

    @Override public void init() {
    }

    /**
     * This and the other error/complete handlers are hooked to stream termination, so the locator
     * stops whether the stream fails or finishes.
     */
    private void onLocateError(Throwable e1) {
        e1.printStackTrace();
        locator.stop();
    }

    private void onLocateComplete() {
        locator.stop();
    }

    /**
     * Static bridge to the private toLocationBean, identical to convertLocObj.
     */
    public static LocationBean convertLocObjCopy(LocationProvider locationProvider,
        CityLocator.LocationInfo locObj) {
        return locationProvider.toLocationBean(locObj);
    }

    /**
     * Static bridge to fetchIpLocation, used by the error fallback in observeSpeed.
     */
    public static Observable ipLocationFallback(LocationProvider locationProvider) {
        return locationProvider.fetchIpLocation();
    }

    public static LocationBean convertLocObj(LocationProvider locationProvider,
        CityLocator.LocationInfo locObj) {
        return locationProvider.toLocationBean(locObj);
    }

    private void onPermissionError(Throwable e1) {
        e1.printStackTrace();
        locator.stop();
    }

    private void onPermissionComplete() {
        locator.stop();
    }

    private void onFlowError(Throwable e1) {
        e1.printStackTrace();
        locator.stop();
    }

    private void onFlowComplete() {
        locator.stop();
    }

    /**
     * Field-by-field copy; the caller must pass a non-null info.
     */
    private LocationBean toLocationBean(CityLocator.LocationInfo locObj) {
        LocationBean locationBean = new LocationBean();
        locationBean.setLatitude(locObj.getLatitude());
        locationBean.setLongitude(locObj.getLongitude());
        locationBean.setCountry(locObj.getCountry());
        locationBean.setAddressFirst(locObj.getAddressFirst());
        locationBean.setAddressSecond(locObj.getAddressSecond());
        locationBean.setCityCode(locObj.getCityCode());
        locationBean.setGpsStatus(locObj.getGpsStatus());
        locationBean.setInChina(locObj.isInChina());
        return locationBean;
    }

    /**
     * Runs the request on the io scheduler. The resulting bean holds only the province in
     * addressFirst and the city in addressSecond; latitude, longitude and the other fields keep
     * LocationBean's defaults.
     */
    private Observable<LocationBean> fetchIpLocation() {
        return ApiFactory.createAmap(IpLocationApi.class)
                .ipLocation("YOUR_AMAP_KEY")
                .subscribeOn(Schedulers.io())
                .map(new Function<IPLocation, LocationBean>() {
                    @Override public LocationBean apply(IPLocation ipLocation) {
                        LocationBean locationBean = new LocationBean();
                        locationBean.setAddressFirst(ipLocation.getProvince());
                        locationBean.setAddressSecond(ipLocation.getCity());
                        return locationBean;
                    }
                });
    }

    /**
     * A cached fix short-circuits the live locator, emitting once and completing. Without a
     * locator an empty LocationBean is emitted rather than an error. The live path sets no
     * subscribeOn, so the locator is subscribed on the caller's thread.
     */
    @Override public Observable<LocationBean> observeLocation() {
        LocationBean last = getLastLocation();
        if (last != null) {
            return Observable.just(last).observeOn(AndroidSchedulers.mainThread());
        }
        if (locator == null) {
            return Observable.just(new LocationBean()).observeOn(AndroidSchedulers.mainThread());
        } else {
            return locator.observeLocation()
                    .map(new Function<CityLocator.LocationInfo, LocationBean>() {
                        @Override
                        public LocationBean apply(CityLocator.LocationInfo locObj) {
                            return convertLocObj(LocationProvider.this, locObj);
                        }
                    })
                    .doOnError((e1) -> {
                        onFlowError(e1);
                    })
                    .doOnCompleted(() -> {
                        onFlowComplete();
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Straight-line distance between the two points as computed by AMapUtils; both arguments must
     * be non-null.
     */
    @Override public double calculateDistance(LocationBean first, LocationBean seconds) {
        return AMapUtils.calculateLineDistance(
                new LatLng(first.getLatitude(), first.getLongitude()),
                new LatLng(seconds.getLatitude(), seconds.getLongitude()));
    }

    /**
     * Results arrive only as LocationEvent posts. A cached fix is posted synchronously on the
     * caller's thread, and live fixes are posted on the main thread, one per emission. With no
     * locator nothing is posted at all.
     */
    @Override public void startLocation() {
        LocationBean last = getLastLocation();
        if (last != null) {
            LocationEvent locationEvent = new LocationEvent(last);
            EventBus.getDefault().post(locationEvent);
            return;
        }
        if (locator == null) {
            return;
        } else {
            locator.observeLocation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<CityLocator.LocationInfo>() {
                        @Override public void onNext(CityLocator.LocationInfo locObj) {
                            LocationBean locationBean = convertLocObj(LocationProvider.this, locObj);
                            LocationEvent locationEvent = new LocationEvent(locationBean);
                            EventBus.getDefault().post(locationEvent);
                        }

                        @Override public void onCompleted() {
                            locator.stop();
                        }

                        // The error is swallowed here: the locator stops but no event is posted.
                        @Override public void onError(Throwable e) {
                            locator.stop();
                        }
                    });
        }
    }

    /**
     * Converts CityLocator's static cached fix and returns null when there is none. Because
     * observeLocation, startLocation and observeTrack check this first, they never start the live
     * locator once a fix is cached.
     */
    @Override public LocationBean getLastLocation() {
        CityLocator.LocationInfo info = CityLocator.getCachedLocation();
        if (info != null) {
            return toLocationBean(info);
        }
        return null;
    }

    /**
     * Unlike the other entry points this skips the cache and goes straight to the locator when one
     * exists, converting with LocObjConverter instead of toLocationBean.
     */
    @Override @Deprecated public Observable<LocationBean> requestLocation(FragmentActivity activity) {
        if (locator == null) {
            return Observable.just(new LocationBean()).observeOn(AndroidSchedulers.mainThread());
        } else {
            return locator.observeLocation()
                    .map(new LocObjConverter(this))
                    .doOnError((e1) -> {
                        onLocateError(e1);
                    })
                    .doOnCompleted(() -> {
                        onLocateComplete();
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override public Observable<LocationBean> observeTrack(final FragmentActivity activity) {
        LocationBean last = getLastLocation();
        if (last != null) {
            return Observable.just(last).observeOn(AndroidSchedulers.mainThread());
        }
        if (locator == null) {
            return Observable.just(new LocationBean()).observeOn(AndroidSchedulers.mainThread());
        } else {
            // Of the two subscribeOn calls, the one nearer the source decides the thread in
            // RxJava, so the permission request is subscribed on the main thread.
            return new RxPermissions(activity)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<Boolean, Observable<CityLocator.LocationInfo>>() {
                        @Override public Observable<CityLocator.LocationInfo> apply(Boolean b) {
                            // On grant it announces this on the user_allow_location channel before
                            // switching to the locator stream. On denial the thrown
                            // PermissionException travels downstream as an error.
                            if (b) {
                                LiveEventBus.get("user_allow_location", Boolean.class)
                                        .post(true);
                                return locator.observeLocation();
                            } else {
                                throw new PermissionException("请打开定位权限");
                            }
                        }
                    })
                    .map(new Function<CityLocator.LocationInfo, LocationBean>() {
                        @Override
                        public LocationBean apply(CityLocator.LocationInfo locObj) {
                            return convertLocObj(LocationProvider.this, locObj);
                        }
                    })
                    .doOnError((e1) -> {
                        onPermissionError(e1);
                    })
                    .doOnCompleted(() -> {
                        onPermissionComplete();
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Starts the one-shot SimpleLocator. The callback is replaced on each call, and its result
     * goes out through postLocationEvent as a LocationHolder.
     */
    @Override public void pauseLocation() {
        if (updater == null) {
            updater = new SimpleLocator(AppContext.get());
        }
        updater.setCallback((locationBean) -> {
            postLocationEvent(locationBean);
        });
        updater.startLocation();
    }

    @Override public void bindLocation(final FragmentActivity activity) {
        // Each fix, cached or live, becomes a LocationEvent. On any error a LocationEvent holding
        // null is posted so listeners still hear back, and a toast with the exception's message is
        // shown only for a permission denial.
        observeTrack(activity).subscribe(new SimpleSubscriber<LocationBean>() {

            @Override public void onNext(LocationBean loc) {
                LocationEvent locationEvent = new LocationEvent(loc);
                EventBus.getDefault().post(locationEvent);
            }

            @Override public void onError(Throwable e) {
                if (e instanceof PermissionException) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                LocationEvent locationEvent = new LocationEvent(null);
                EventBus.getDefault().post(locationEvent);
            }
        });
    }

    /**
     * Stops any current locator before replacing it with a new CityLocator. Until this runs, the
     * live entry points only emit an empty bean or post nothing.
     */
    @Override public void reset() {
        stop();
        locator = new CityLocator(AppContext.get());
    }

    /**
     * Does nothing when no locator exists yet.
     */
    @Override public void stop() {
        if (locator == null) {
            return;
        }
        locator.stop();
    }

    /**
     * A non-static inner class, so each instance holds a reference to this provider; bindLocation
     * recognises it with instanceof to decide on the toast.
     */
    public class PermissionException extends RuntimeException {
        public PermissionException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Builds a new TrackMapDrawView on every call, themed with MapTransparent through a
     * ContextThemeWrapper.
     */
    @Override public RunSnapshotter getMapHelper(Context context) {
        return new TrackMapDrawView(
                new ContextThemeWrapper(context, R.style.MapTransparent));
    }

    /**
     * Resets first, so after clearing the provider holds a fresh locator rather than none.
     */
    @Override public boolean clear() {
        reset();
        return super.clear();
    }

    @Override public Observable<LocationBean> observeSpeed(final FragmentActivity activity) {
        return Observable.create(new Observable.OnSubscribe<LocationBean>() {
            @Override public void call(final Subscriber<? super LocationBean> subscriber) {
                // A new lifecycle observer is added for each subscription; it unsubscribes the
                // subscriber when the activity is destroyed, which ends delivery of track updates.
                activity.getLifecycle().addObserver(new GenericLifecycleObserver() {
                    @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            subscriber.unsubscribe();
                        }
                    }
                });

                // The cache and null-locator shortcuts of observeTrack apply here too.
                observeTrack(activity).subscribe(subscriber);
            }
        }).onErrorResumeNext(new Function<Throwable, Observable<LocationBean>>() {
            @Override public Observable<LocationBean> apply(Throwable throwable) {
                // Fall back to the coarse IP-based location when GPS location fails
                return ipLocationFallback(LocationProvider.this);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
