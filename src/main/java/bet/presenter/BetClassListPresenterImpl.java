/*
 * Loads one page of classes. It picks the tourist or the filtered endpoint by
 * LoginUserHolder.isGuest(), and removes from each page any class whose playRuleType is above 1 or
 * whose classStatus is 61. The filtered page is saved through BetDao, then delivered on the
 * Android main thread to one of two subscribers that forward it to listView. The subscribers read
 * listView and progress state through this presenter, so both constructors must set them before a
 * load completes.
 */
package bet.presenter;

import co.evterix.bet.bean.BetClass;

import app.api.misc.ApiFactory;
import app.bet.callback.BetClassListListener;
import app.core.LoginUserHolder;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

import bet.api.BetApi;
import bet.store.BetDao;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class BetClassListPresenterImpl extends RxPresenter implements BetClassListPresenter {
	public BetApi betApi;
	public BetDao betDao;
	public BetClassListListener listView;
	public ProgressToastView progressView;

	public BetClassListPresenterImpl(BetClassListListener view, ProgressToastView progressView) {
		this.listView = view;
		this.progressView = progressView;
		betDao = new BetDao();
		betApi = ApiFactory.create(BetApi.class);
	}

	@Override
	public void loadBetClasses(final int dataType,
							   Integer runMeterFrom,
							   Integer runMeterTo,
							   Integer runNumFrom,
							   Integer runNumTo,
							   Integer startRunTimeFrom,
							   Integer startRunTimeTo,
							   int pageNum) {
		// 只有从第一页开始，才显示等待圆圈
		if (pageNum <= 1) {
			progressView.updateProgressText("");
		}

		Observable<List<BetClass>> obs;
		// Sub types 0 and 1 are both requested on every load. Arrays.asList gives a fixed-size
		// list, which is enough here because the list is only read when the query is built.
		List<Integer> subDataTypes = Arrays.asList(new Integer[] {0, 1});

		// Read once, so the endpoint and the subscriber chosen below agree for this request.
		boolean guest = LoginUserHolder.isGuest();
		if (guest) {
			obs = betApi.getTouristClasses(dataType, subDataTypes, runMeterFrom, runMeterTo,
					runNumFrom, runNumTo, startRunTimeFrom, startRunTimeTo, pageNum)
					.map(new Function<List<BetClass>, List<BetClass>>() {
						@Override
						public List<BetClass> apply(List<BetClass> betClasses) {
							// Copies the server list before removing items, and removes through
							// the iterator to avoid ConcurrentModificationException. Example:
							// classes of type 0, 1 and 2, where only the first has status 61,
							// leave just the type 1 class.
							List<BetClass> availableClasses = new ArrayList<BetClass>(betClasses);
							Iterator<BetClass> iter = availableClasses.iterator();
							while (iter.hasNext()) {
								BetClass bc = iter.next();
								if (bc.getPlayRuleType() > 1
										|| bc.getClassStatus() == 61) {
									iter.remove();
								}
							}
							return availableClasses;
						}
					});
		} else {
			obs = betApi.getFilteredClassList(dataType, subDataTypes, runMeterFrom, runMeterTo,
					runNumFrom, runNumTo, startRunTimeFrom, startRunTimeTo, pageNum)
					.map(new Function<List<BetClass>, List<BetClass>>() {
						@Override
						public List<BetClass> apply(List<BetClass> betClasses) {
							List<BetClass> availableClasses = new ArrayList<BetClass>(betClasses);
							Iterator<BetClass> iter = availableClasses.iterator();
							while (iter.hasNext()) {
								BetClass bc = iter.next();
								if (bc.getPlayRuleType() > 1
										|| bc.getClassStatus() == 61) {
									iter.remove();
								}
							}
							return availableClasses;
						}
					});
		}

		// Runs after map, so only the filtered classes reach saveBetClasses. It runs before
		// observeOn, so the save happens on the thread that emits the reply, ahead of the switch
		// to the main thread.
		obs.doOnNext(new Consumer<List<BetClass>>() {
			@Override
			public void accept(List<BetClass> betClasses) {
				betDao.saveBetClasses(betClasses);
			}
		}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(guest
						? new BetClassListSubscriber(BetClassListPresenterImpl.this,
								progressView, dataType)
						: new BetClassListFallbackSubscriber(BetClassListPresenterImpl.this,
								progressView, dataType));
	}


	/**
	 * Takes its collaborators ready-made, whereas the other constructor builds its own BetDao and
	 * gets BetApi from ApiFactory.
	 */
	public BetClassListPresenterImpl(BetApi betApi, BetDao betDao, BetClassListListener view,
									 ProgressToastView progressView) {
		this.betApi = betApi;
		this.betDao = betDao;
		this.listView = view;
		this.progressView = progressView;
	}

}
