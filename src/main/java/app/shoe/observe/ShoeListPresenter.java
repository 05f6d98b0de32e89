/*
 * Serves shoe data to other modules under the provider key "shoe": the count of starting shoes as
 * a callback, an Rx observable or a direct query, an adapter of brand shoes as LiveData, and a
 * one-time refresh of the user's shoes. Each method creates its own view model and registers its
 * observer before it triggers the load, so the loaded value reaches that observer. Counts come
 * from StartingShoeTracker or ShoeCountProvider rather than from the lists the view models
 * deliver.
 */
package app.shoe.observe;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.shoe.adapter.BrandShoesAdapter;
import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.ShoeStarting;
import co.evterix.shoe.bean.UserShoe;
import co.evterix.shoe.viewmodel.ShoeViewModel;
import co.evterix.shoe.viewmodel.UserShoeListViewModel;
import app.base.core.resource.Resource;

import app.core.AppConstants;
import app.core.base.middleware.BaseProvider;
import app.middleware.provider.ShoeService;
import app.util2.AppContext;

import app.modules.shoe.data.dao.ShoeCountProvider;
import app.shoe.dao.StartingShoeTracker;

import io.reactivex.ObservableEmitter;
import rx.schedulers.Schedulers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 装备相关接口
 */
public class ShoeListPresenter extends BaseProvider implements ShoeService {
    @Override
    public String getProviderKey() {
        return "shoe";
    }

    @Override
    public void init() {
    }

    @Override
    public void setShoeListener(final ShoeSizeListener shoeSizeListener) {
        UserShoeListViewModel shoeViewModel = new UserShoeListViewModel();
        // The delivered list is ignored; each change reloads the starting shoes from
        // StartingShoeTracker and reports that size. observeForever keeps the observer registered
        // regardless of any lifecycle.
        shoeViewModel.startingShoes.observeForever(new Observer<List<ShoeStarting>>() {
            public void onChanged(List<ShoeStarting> list) {
                List<ShoeStarting> startingShoes = new StartingShoeTracker().load();
                if (shoeSizeListener != null) {
                    shoeSizeListener.onShoeSizeChanged(startingShoes.size());
                }
            }
        });
        shoeViewModel.loadStartingShoes();
    }

    @Override
    public Observable<Integer> observeShoeSize() {
        // ShoeOnSubscribe emits the tracker's list once and then completes; the work runs on the
        // io scheduler, and a null list counts as 0.
        return Observable.create(ShoeOnSubscribe.instance).subscribeOn(Schedulers.io()).map(new Func1<List<ShoeStarting>, Integer>() {
            public Integer call(List<ShoeStarting> list) {
                return list == null ? 0 : list.size();
            }
        });
    }

    @Override
    public LiveData<RecyclerView.Adapter> observeShoeAdapter(LifecycleOwner lifecycleOwner, int uid) {
        final MutableLiveData liveData = new MutableLiveData<>();
        ShoeViewModel shoeViewModel = new ShoeViewModel();
        shoeViewModel.shoeList.observe(lifecycleOwner, new Observer<List<Shoe>>() {

            public void onChanged(List<Shoe> shoes) {
                // An empty result posts null rather than an empty adapter. postValue allows
                // posting from any thread, and observers receive the value on the main thread.
                if (shoes.size() == 0) {
                    liveData.postValue(null);
                    return;
                }
                    BrandShoesAdapter brandShoesAdapter = new BrandShoesAdapter(AppContext.get());
                    brandShoesAdapter.setData(shoes);
                    liveData.postValue(brandShoesAdapter);
            }
        });
        shoeViewModel.loadShoes(uid,0,6,2);
        return liveData;
    }



    @Override
    public void refreshShoes() {
        // Runs only while AppConstants.crashReportingEnabled is true; the first response clears
        // the flag, so later calls do nothing until something sets it again.
        if (AppConstants.crashReportingEnabled) {
            UserShoeListViewModel userShoeListViewModel = new UserShoeListViewModel();
            userShoeListViewModel.userShoes.observeForever(new Observer<Resource<List<UserShoe>>>() {
                public void onChanged(Resource<List<UserShoe>> shoes) {
                    AppConstants.crashReportingEnabled = false;
                }
            });
            userShoeListViewModel.loadUserShoes();
        }
    }

    /**
     * Emits the tracker's list once and then completes; a load failure goes to onError instead of
     * escaping to the caller.
     */
    public static void emitShoeList(ObservableEmitter<List<ShoeStarting>> emitter) throws Exception {
        try {
            emitter.onNext(new StartingShoeTracker().load());
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    @Override
    public int getShoeSize() {
        // Queries ShoeCountProvider on every call, on the caller's thread.
        return new ShoeCountProvider().getCount();
    }
}
