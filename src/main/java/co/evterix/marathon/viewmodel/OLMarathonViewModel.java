/*
 * Loads marathon data from a remote API and a local ClassCache and publishes it to the UI through
 * RxLiveData fields. Each public load or sync method builds one Rx chain with three steps: the API
 * call or cache read, an optional side effect that writes the list into the cache, and delivery on
 * the main thread to one live data field. fetchDetail feeds marathonDetail, loadMarathons feeds
 * pagedMarathons, syncCalendar feeds calendarMarathons and syncAndMerge feeds marathons. The cache
 * is the state these methods share, so loadMarathons(false) returns whatever cacheMarathons last
 * stored. LoginUserHolder decides whether the guest or the signed-in user list is requested.
 */
package co.evterix.marathon.viewmodel;

import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import base.core.app.olmarathon.local.cache.ClassCache;
import base.core.app.olmarathon.remote.api.ClassJoinApi;
import app.rx.SimpleSubscriber;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;

public class OLMarathonViewModel extends RxViewModel {
	public ClassJoinApi api;
	public RxLiveData<List<OLMarathonV2>> marathons;
	public RxLiveData<List<OLMarathonV2>> calendarMarathons;
	public RxLiveData<List<OLMarathonV2>> pagedMarathons;

	public RxLiveData<OLMarathonV2> marathonDetail;

	public ClassCache repository;

	/**
	 * Builds its own cache and API client, so every live data field is non-null when this
	 * constructor is used.
	 */
	public OLMarathonViewModel() {
		repository = new ClassCache();
		api = ApiFactory.create(ClassJoinApi.class);
		marathons = new RxLiveData<>();
		calendarMarathons = new RxLiveData<>();
		pagedMarathons = new RxLiveData<>();
		marathonDetail = new RxLiveData<>();
	}
	/**
	 * Ignores its argument and rereads the cache. In loadMarathons it runs after
	 * fetchRemoteMarathons has stored the fresh list, so the UI gets the cache's view of that list
	 * rather than the raw response.
	 */
	private List<OLMarathonV2> queryCache(List<OLMarathonV2> list){
		return repository.getCachedMarathons();
	}
	/**
	 * Emits the cached list once and then completes; the cache-only branch of loadMarathons
	 * reaches it through emitCacheUnchecked.
	 */
	private void emitCache(Emitter emitter) throws Exception {
		emitter.onNext(repository.getCachedMarathons());
		emitter.onCompleted();
	}
	/**
	 * Sets only the API, so repository and all live data fields stay null; the null checks in
	 * fetchDetail and loadMarathons cover that case.
	 */
	public OLMarathonViewModel(ClassJoinApi mOlMarathonApi) {
		api = mOlMarathonApi;
	}
	private void cacheMarathons(List<OLMarathonV2> list){
		repository.cacheMarathons(list);
	}
	/**
	 * Guest lists from syncCalendar go through the same saveSyncedMarathons call that
	 * persistLocalMarathons uses for signed-in users.
	 */
	private void persistMarathons(List<OLMarathonV2> list){
		repository.saveSyncedMarathons(list);
	}
	private void persistLocalMarathons(List<OLMarathonV2> userCreatedList){
		repository.saveSyncedMarathons(userCreatedList);
	}
	public RxLiveData<List<OLMarathonV2>> getMarathons(){
		return marathons;
	}

	/**
	 * 获得详细
	 * @param postRunId
	 */
	public void fetchDetail(final long postRunId){
		// Requests on the io scheduler and delivers on the main thread, so the callbacks below run
		// on the main thread and may use setValue.
		api.getMarathonDetail(postRunId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber<OLMarathonV2>() {
					@Override
					public void onNext(OLMarathonV2 olMarathonV2) {
						// Null only when the API-only constructor built this object.
						if (marathonDetail != null) {
							marathonDetail.setValue(olMarathonV2);
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if(marathonDetail!=null){
							marathonDetail.error.setValue(e);
						}
					}
				});
	}

	/**
	 * 加载马拉松列表
	 * @param needRequestApi
	 */
	public void loadMarathons(boolean needRequestApi) {
		// 选择数据源
		Observable<List<OLMarathonV2>> source = needRequestApi
				? fetchRemoteMarathons().map(this::queryCache)
				: Observable.<List<OLMarathonV2>>create(emitter -> emitCacheUnchecked(emitter), Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.io());

		// 执行订阅逻辑
		source.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxObserver<List<OLMarathonV2>>() {
					// With needRequestApi true, a failed request or cache write arrives here; with
					// false, an exception from reading the cache ends the created stream with an
					// error and also arrives here.
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (pagedMarathons != null) {
							pagedMarathons.error.setValue(e);
						}
					}

					// Gets the cache content after a remote fetch, or the cache content alone when
					// needRequestApi is false.
					@Override
					public void onNext(List<OLMarathonV2> olMarathonV2s) {
						if (pagedMarathons != null) {
							pagedMarathons.setValue(olMarathonV2s);
						}
					}
				});
	}

	/**
	 * Caches each emitted list before passing it on, so a downstream step that reads the cache
	 * finds it current. The request runs on the io scheduler.
	 */
	public Observable<List<OLMarathonV2>> fetchRemoteMarathons(){
		return api.getMarathons().doOnNext(list->cacheMarathons(list))
				.subscribeOn(Schedulers.io());
	}

	//同步日历
	public void syncCalendar(){
		// Guests read getGuestMarathons and store through persistMarathons; signed-in users read
		// getUserMarathons and store through persistLocalMarathons. Both branches post to
		// calendarMarathons.
		if (LoginUserHolder.isGuest()) {
			api.getGuestMarathons().
					doOnNext(list -> persistMarathons(list)).
					observeOn(AndroidSchedulers.mainThread())
					.subscribe(new RxObserver<List<OLMarathonV2>>() {
						@Override
						public void onError(Throwable e) {
							super.onError(e);
							// postValue queues the update for the main thread, so it works
							// whichever thread calls it.
							calendarMarathons.getError().postValue(e);
						}
						@Override
						public void onNext(List<OLMarathonV2> olMarathons) {
							calendarMarathons.postValue(olMarathons);
						}

					});
		} else {
			api.getUserMarathons().doOnNext(list -> persistLocalMarathons(list))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new RxObserver<List<OLMarathonV2>>() {
						@Override
						public void onError(Throwable e) {
							super.onError(e);
							calendarMarathons.getError().postValue(e);
						}

						@Override
						public void onNext(List<OLMarathonV2> olMarathons) {
							calendarMarathons.postValue(olMarathons);
						}

					});

		}
	}

	//同步马拉松和日历上的马拉松数据
	public void syncAndMerge(){
		if (LoginUserHolder.isGuest()) {
			// zip waits for one list from each request and pairs them in order. The merge
			// concatenates without removing duplicates, so remote [A, B] and calendar [B, C]
			// become [A, B, B, C].
			Observable.zip(api.getGuestMarathons(), api.getCalendarMarathons(), new BiFunction<List<OLMarathonV2>, List<OLMarathonV2>, List<OLMarathonV2>>() {
				@Override
				public List<OLMarathonV2> apply(List<OLMarathonV2> lotRemote, List<OLMarathonV2> lotCalendar) {
					List<OLMarathonV2> unionList = new ArrayList<>();
					unionList.addAll(lotRemote);
					unionList.addAll(lotCalendar);
					return unionList;
				}
			}).subscribeOn(Schedulers.io())
					.doOnNext(new Consumer<List<OLMarathonV2>>() {
						@Override
						public void accept(List<OLMarathonV2> olMarathons) {
							// Saves the merged list on the io scheduler before it moves to the
							// main thread.
							repository.saveSyncedMarathons(olMarathons);
						}
					}).
					observeOn(AndroidSchedulers.mainThread())
					.subscribe(new RxObserver<List<OLMarathonV2>>() {
						// No onError is given here, so a failure of either request leaves both
						// marathons and its error holder untouched.
						@Override
						public void onNext(List<OLMarathonV2> olMarathons) {
							marathons.postValue(olMarathons);
						}

					});
		} else {
			// Same merge as the guest branch, with the signed-in user's list as the first source.
			Observable.zip(api.getUserMarathons(), api.getCalendarMarathons(), new BiFunction<List<OLMarathonV2>, List<OLMarathonV2>, List<OLMarathonV2>>() {
				@Override
				public List<OLMarathonV2> apply(List<OLMarathonV2> lotRemote, List<OLMarathonV2> lotCalendar) {
					List<OLMarathonV2> unionList = new ArrayList<>();
					unionList.addAll(lotRemote);
					unionList.addAll(lotCalendar);
					return unionList;
				}
			}).subscribeOn(Schedulers.io())
					.doOnNext(new Consumer<List<OLMarathonV2>>() {
						@Override
						public void accept(List<OLMarathonV2> olMarathons) {
							repository.saveSyncedMarathons(olMarathons);
						}
					}).
					observeOn(AndroidSchedulers.mainThread())
					.subscribe(new RxObserver<List<OLMarathonV2>>() {
						@Override
						public void onNext(List<OLMarathonV2> olMarathons) {
							marathons.postValue(olMarathons);
						}

					});
		}
	}

	/**
	 * Lets the create lambda in loadMarathons call emitCache, which declares Exception, without a
	 * try block; any throwable is passed through rethrow unchanged.
	 */
	public void emitCacheUnchecked(Emitter emitter) {
		try {
			emitCache(emitter);
		} catch (Throwable thrown) {
			// rethrow never returns; the throw keyword only tells the compiler that this path ends
			// here.
			throw rethrow(thrown);
		}
	}

	// rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException and the cast is erased, so the
		// original throwable propagates as it is.
		throw (T) thrown;
	}

}
