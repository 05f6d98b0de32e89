/*
 * Supplies RunDomainListView with a city's domains, nearest first. loadDomainsByCity reads the
 * cached rows on the io scheduler, then sorts and shows them on the main thread. refreshDomains
 * fetches the city's list from the server and converts nested fields to JSON through
 * DetailPrepareFunction and serializeDomains; DomainListSubscriber then replaces the cache, sorts
 * through applyDistanceSort and shows the result. Sorting reads the last location from CityLocator
 * and sets each bean's target distance before ordering.
 */
package app.solnolio.presenter;

import android.text.TextUtils;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;

import app.api.misc.ApiFactory;
import app.location.CityLocator;
import app.pay.presenter.RxPresenter;
import app.solnolio.api.SolnoLioApi;
import app.solnolio.data.SolnoLioDetailDao;
import app.core.rundomain.ui.list.RunDomainListView;

public class SolnoLioListPresenter extends RxPresenter {

	private RunDomainListView view;
	private SolnoLioApi solnoLioApi;

	public SolnoLioListPresenter(RunDomainListView solnoLioView) {
		this.view = solnoLioView;
		solnoLioApi = ApiFactory.create(SolnoLioApi.class);
	}

	// Gives the subscribers access to the view
	public static RunDomainListView getView(SolnoLioListPresenter presenter) {
		return presenter.view;
	}

	// Gives the subscribers access to the distance sorting
	public static void applyDistanceSort(SolnoLioListPresenter presenter, List<SolnoLioDetailBean> beans) {
		presenter.sortByDistance(beans);
	}

	/**
	 * Changes each bean in place and emits the same list once. Adverts are always converted, while
	 * the occupier string is set only when an occupier exists, so a null occupier leaves that
	 * field as it was.
	 */
	public static Observable<List<SolnoLioDetailBean>> serializeDomains(List<SolnoLioDetailBean> beans) {
		for (SolnoLioDetailBean bean : beans) {
			bean.setAdvertsJson(JSON.toJSONString(bean.getAdverts()));

			if (bean.getOccupier() != null) {
				bean.setOccupierString(JSON.toJSONString(bean.getOccupier()));
			}
		}
		return Observable.just(beans);
	}

	/**
	 * Distances are straight-line values from AMapUtils, in meters. The sort is ascending and
	 * stable: distances of 1200, 300 and 850 become 300, 850 and 1200, and equal distances keep
	 * their earlier order. With no last location, nothing is recalculated and the sort uses
	 * whatever target distances the beans already hold.
	 */
	private void sortByDistance(List<SolnoLioDetailBean> beans) {
		// calculate distance
		CityLocator.LocationInfo location = CityLocator.getLastLocation();

		if (location != null) {
			LatLng current = new LatLng(location.getConvertedLatitude(), location.getConvertedLongitude());
			for (SolnoLioDetailBean bean : beans) {
				// Index 0 is read as latitude and index 1 as longitude.
				double[] latLng = bean.getLocationLatLng();

				float distance = AMapUtils.calculateLineDistance(current, new LatLng(latLng[0], latLng[1]));
				bean.setTargetDistance(distance);
			}
		}

		// sort by distance
		Collections.sort(beans, new Comparator<SolnoLioDetailBean>() {
			@Override
			public int compare(SolnoLioDetailBean lhs, SolnoLioDetailBean rhs) {
				return Float.compare(lhs.getTargetDistance(), rhs.getTargetDistance());
			}
		});
	}

	public void loadDomainsByCity(final String cityCode) {
		Observable.just(cityCode)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.map(new Function<String, List<SolnoLioDetailBean>>() {
					@Override
					public List<SolnoLioDetailBean> apply(String cityCode) {
						return new SolnoLioDetailDao().queryDomainsByCity(cityCode);
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<SolnoLioDetailBean>>() {
					@Override
					public void accept(List<SolnoLioDetailBean> solnoLioDetailBeans) {
						sortByDistance(solnoLioDetailBeans);
						view.onDomainsLoaded(cityCode, solnoLioDetailBeans);
					}
				});
	}

	public void refreshDomains(final String cityCode) {
		// A null or empty city code sends no request and gives the view no callback.
		if (TextUtils.isEmpty(cityCode)) {
			return;
		}
		// The flatMap comes after observeOn, so the JSON conversion, and the database write in the
		// subscriber, run on the main thread.
		solnoLioApi.getCityBriefList(cityCode)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(DetailPrepareFunction.INSTANCE)
				.subscribe(new DomainListSubscriber(this, cityCode));
	}

}
