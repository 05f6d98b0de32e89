/*
 * Backs the shoe list and detail screens. Listing and detail loads write to ShoeDao in doOnNext,
 * before observeOn, so storage happens before the view update. ShoeListSubscriber then converts
 * the shoes through the same DAO for showShoePage. ShoeDetailSubscriber and SearchTagSubscriber
 * report to shoeView. Search tags are passed straight through without being cached.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.ShoeDetail;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.shoe.api.ShoeApi;
import app.shoe.view.ShoeDetailView;

import app.shoe.dao.ShoeDao;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ShoeListPresenter extends RxPresenter implements ShoeListContract {

    public ShoeApi shoeApi;
    public ProgressToastView progressToastView;
    public ShoeDetailView shoeView;
    public ShoeDao shoeDao;
    /**
     * Page size exposed to callers; loadShoes takes its size as an argument instead.
     */
    public static final int PAGE_SIZE = 10;

    public ShoeListPresenter(ShoeDetailView shoeView, ProgressToastView progressToastView) {
        this.shoeView = shoeView;
        this.progressToastView = progressToastView;
        shoeApi = ApiFactory.create(ShoeApi.class);
        shoeDao = new ShoeDao();
    }

    public ShoeListPresenter(ShoeApi shoeApi, ShoeDetailView shoeView, ProgressToastView progressToastView, ShoeDao shoeDAO) {
        this.shoeApi = shoeApi;
        this.shoeView = shoeView;
        this.progressToastView = progressToastView;
        this.shoeDao = shoeDAO;
    }

    @Override
    public void loadSearchTags() {
        shoeApi.getHotKeyWords().observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchTagSubscriber(this));
    }

    @Override
    public void loadShoes(final int brandId, final int page, int pageSize, final int sort) {
        shoeApi.getBrandShoeList(brandId, page, pageSize, sort).doOnNext(new Consumer<List<Shoe>>() {
            @Override
            public void accept(List<Shoe> shoes) {
                // Page 0 or 1 counts as a first page and removes the brand's stored shoes before
                // saving. For example, page 1 replaces the brand's cache, while page 2 only adds
                // to it.
                if (page == 0 || page == 1) {
                    shoeDao.deleteShoesByBrand(brandId);
                }
                shoeDao.saveShoes(shoes);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShoeListSubscriber(this, page, sort));
    }


    @Override
    public void loadShoeDetail(int shoeId) {
        shoeApi.getBrandShoeDetail(shoeId).doOnNext(new Consumer<ShoeDetail>() {
            @Override
            public void accept(ShoeDetail shoeDetail) {
                // The detail is stored as a plain Shoe through toShoe, but the view still receives
                // the full ShoeDetail.
                shoeDao.saveShoe(shoeDetail.toShoe());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShoeDetailSubscriber(this));
    }
}
