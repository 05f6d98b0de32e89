/*
 * Loads shoe brands from the API and stores them through ShoeBrandDao before the thread switch.
 * Then, on the main thread, ShoeBrandSubscriber converts them with the same DAO and shows them in
 * brandView. Both steps rely on the brandDao field, so the DAO that saves the brands is also the
 * one that converts them.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.ShoeBrand;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.shoe.api.ShoeApi;
import app.shoe.view.ShoeBrandListView;

import app.shoe.dao.ShoeBrandDao;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ShoeBrandPresenter extends RxPresenter implements ShoeBrandContract {

    public ShoeBrandListView brandView;
    public ProgressToastView progressToastView;
    public ShoeBrandDao brandDao;
    public ShoeApi shoeApi;

    public ShoeBrandPresenter(ShoeBrandListView shoeBrandView, ProgressToastView progressToastView) {
        this.brandView = shoeBrandView;
        this.progressToastView = progressToastView;
        brandDao = new ShoeBrandDao();
        shoeApi = ApiFactory.create(ShoeApi.class);

    }

    public ShoeBrandPresenter(ShoeBrandListView view, ShoeApi shoeApi, ShoeBrandDao shoeBrandDAO, ProgressToastView progressToastView) {
        this.brandView = view;
        this.shoeApi = shoeApi;
        this.brandDao = shoeBrandDAO;
        this.progressToastView = progressToastView;
    }

    @Override
    public void loadBrands() {
        // Saving happens in doOnNext, before observeOn. It therefore runs on the thread the API
        // emits on rather than the main thread, and always before the view update.
        shoeApi.getBrandList(1, 100).doOnNext(new Consumer<List<ShoeBrand>>() {
            @Override
            public void accept(List<ShoeBrand> shoeBrands) {
                brandDao.saveBrands(shoeBrands);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShoeBrandSubscriber(this));
    }
}
