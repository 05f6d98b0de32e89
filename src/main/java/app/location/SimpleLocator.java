/*
 * Takes one high-accuracy fix with address through the AMap location client and passes it to a
 * LocationService listener as a LocationBean. The listener converts a successful fix to GCJ
 * coordinates, trims province and city suffixes and publishes the result, while a failed fix is
 * published as null. Unlike CityLocator it does no server lookup and leaves the shared last fix
 * untouched. A fix arriving while no callback is set is dropped.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import co.evterix.app.bean.LocationBean;
import co.evterix.app.util.RxJavaPluginUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.middleware.provider.LocationService;
import app.util2.CoordinateConverter2;
import app.util2.ServerConfig;

import io.reactivex.annotations.Nullable;

/**
 * 简单定位
 */
public class SimpleLocator {

	/**
	 * Stays null if construction throws; startLocation and stopLocation then do nothing.
	 */
	@Nullable
	private AMapLocationClient locationClient;
	private LocationService.LocationListener callback;

	public SimpleLocator(Context context) {
		Context applicationContext = context.getApplicationContext();
		SimpleLocationListener listener = new SimpleLocationListener();
		try {
			locationClient = new AMapLocationClient(applicationContext);
			locationClient.setLocationOption(createOption());
			locationClient.setLocationListener(listener);
		} catch (Exception e) {
			RxJavaPluginUtils.handleException(e);
		}
	}

	private void publishLocation(CityLocator.LocationInfo locationInfo) {
		if (callback != null) {
			// null is forwarded as is, so the listener sees failed fixes.
			callback.onLocationChanged(locationInfo == null ? null : toLocationBean(locationInfo));
		}
	}

	/**
	 * Copies every field except the timestamp; getCityCode turns a missing code into an empty
	 * string.
	 */
	private LocationBean toLocationBean(CityLocator.LocationInfo locObj) {
		LocationBean lb = new LocationBean();
		lb.setLatitude(locObj.getLatitude());
		lb.setLongitude(locObj.getLongitude());
		lb.setCountry(locObj.getCountry());
		lb.setAddressFirst(locObj.getAddressFirst());
		lb.setAddressSecond(locObj.getAddressSecond());
		lb.setCityCode(locObj.getCityCode());
		lb.setGpsStatus(locObj.getGpsStatus());
		lb.setInChina(locObj.isInChina());
		return lb;
	}

	/**
	 * One high-accuracy fix with address, cached results allowed and a 20000 ms HTTP timeout; mock
	 * locations only in super mode.
	 */
	public AMapLocationClientOption createOption() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setOnceLocation(true);
		option.setNeedAddress(true);
		option.setLocationCacheEnable(true);
		option.setHttpTimeOut(20000L);
		option.setOnceLocation(true);
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		option.setMockEnable(ServerConfig.getInstance().isSuperMode());
		return option;
	}

	public void setCallback(LocationService.LocationListener locationCallBack) {
		this.callback = locationCallBack;
	}

	public void startLocation() {
		if (locationClient != null) {
			locationClient.startLocation();
		}
	}

	/**
	 * Stops updates but keeps the client alive, so startLocation can run again.
	 */
	public void stopLocation() {
		if (locationClient != null) {
			locationClient.stopLocation();
		}
	}

	public class SimpleLocationListener implements AMapLocationListener {

		private SimpleLocationListener() {}

		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
				publishLocation(null);
				return;
			}
			//定位成功
			if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
				double[] converted = CoordinateConverter2.convertToGcj(aMapLocation.getLatitude(), aMapLocation.getLongitude());
				aMapLocation.setLatitude(converted[0]);
				aMapLocation.setLongitude(converted[1]);
			}
			// Suffix trimming needs a city name; without one the fix is still published with the
			// province as the client returned it.
			if (!TextUtils.isEmpty(aMapLocation.getCity())) {
				// 去除末尾的“省”
				if (aMapLocation.getProvince() != null && aMapLocation.getProvince().endsWith("省")) {
					aMapLocation.setProvince(aMapLocation.getProvince().substring(0, aMapLocation.getProvince().lastIndexOf("省")));
				}

				// 去除末尾的“市”
				if (aMapLocation.getCity().lastIndexOf("市") == (aMapLocation.getCity().length() - 1)) {
					// Example: a three-character city ending in 市 keeps its first two characters.
					aMapLocation.setCity(aMapLocation.getCity().substring(0, aMapLocation.getCity().lastIndexOf("市")));
				}

				// 去除末尾的“自治区”
				if (aMapLocation.getCity().endsWith("自治区")) {
					aMapLocation.setCity(aMapLocation.getCity().substring(0, aMapLocation.getCity().lastIndexOf("自治区")));
				}
			}
			// A failed fix is published as null; a successful one as its location,
			// and inChina is always true here. GPS status is accuracy divided by 3, capped at 4,
			// with no -1 case as in CityLocator.
			CityLocator.LocationInfo locationObject = new CityLocator.LocationInfo();
			//gps精度//1-4 0-弱
			locationObject.setGpsStatus((int) (aMapLocation.getAccuracy() / 3));
			locationObject.setLatitude(aMapLocation.getLatitude());
			locationObject.setLongitude(aMapLocation.getLongitude());
			locationObject.setCityCode(aMapLocation.getCityCode());
			locationObject.setCountry(aMapLocation.getCountry());
			locationObject.setAddressFirst(aMapLocation.getProvince());
			locationObject.setAddressSecond(aMapLocation.getCity());
			locationObject.setInChina(true);
			publishLocation(locationObject);
		}
	}
}
