/*
 * Fetches the brand groups and one brand's account through BrandApi. Each result moves to the main
 * thread and into its RxLiveData, and failures go to that LiveData's error channel through
 * RxObserver.
 */
package co.evterix.feed.viewmodel.brand;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.progress.ProgressToastView;

import app.api.misc.ApiFactory;
import app.net.api.remote.BrandApi;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.feed.bean.brand.Brand;
import co.evterix.feed.bean.brand.DisCoverBrandGroup;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The brands: the list of them by kind, and one brand's account.
 */
public class BrandViewModel extends RxViewModel {
    public final RxLiveData<List<DisCoverBrandGroup>> brandGroupsLiveData = new RxLiveData<>();
    public final RxLiveData<Brand> brandData = new RxLiveData<>();

    /**
     * Only narrows the return type, so a caller can chain attach(...).loadBrands().
     */
    @Override
    public BrandViewModel attach(LifecycleOwner owner, ProgressToastView progressToast) {
        super.attach(owner, progressToast);
        return this;
    }

    /**
     * Asks ApiFactory for the API on every call rather than keeping one.
     */
    private BrandApi api() {
        return ApiFactory.create(BrandApi.class);
    }

    public void loadBrands() {
        // Only the group list shows progress; loadBrand loads without it.
        progressToast.showProgress("", true);
        api().fetchDiscoverGroups()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<DisCoverBrandGroup>>(brandGroupsLiveData.error) {
                    @Override
                    public void onNext(List<DisCoverBrandGroup> groups) {
                        // setValue is allowed here because observeOn moved delivery to the main
                        // thread.
                        brandGroupsLiveData.setValue(groups);
                    }
                });
    }

    public void loadBrand(int uid) {
        api().fetchBrand(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Brand>(brandData.error) {
                    @Override
                    public void onNext(Brand brand) {
                        brandData.setValue(brand);
                    }
                });
    }
}
