/*
 * Runs shoe searches for the search screen. A keyword search reports through SearchShoeSubscriber,
 * which also records the keyword in searchHistory on success. A tag listing reports through the
 * inner TagShoeSubscriber, which does not touch the history. Both deliver on the main thread to
 * searchView and send error messages to its showSearchError.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.Shoe;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.shoe.api.ShoeApi;
import app.shoe.search.SearchTagHistory;
import app.shoe.view.ShoeSearchView2;

import app.rx.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SearchPresenter extends RxPresenter implements SearchContract {
    public static final int SEARCH_TYPE_SHOE = 0;
    public static final int SEARCH_TYPE_TAG = 1;
    public ShoeApi shoeApi;
    public ShoeSearchView2 searchView;
    public SearchTagHistory searchHistory;

    /**
     * Each constructor starts a fresh SearchTagHistory; the constructors differ only in where the
     * API comes from.
     */
    public SearchPresenter(ShoeSearchView2 searchView) {
        this.searchView = searchView;
        shoeApi = ApiFactory.create(ShoeApi.class);
        searchHistory = new SearchTagHistory();
    }

    public SearchPresenter(ShoeSearchView2 searchView, ShoeApi shoeApi) {
        this.shoeApi = shoeApi;
        this.searchView = searchView;
        searchHistory = new SearchTagHistory();
    }

    @Override
    public void searchShoes(String keyword, int brandId, int sortType, int pageNum, int pageSize) {
        shoeApi.searchShoe(keyword, brandId, sortType, pageNum, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchShoeSubscriber(this, keyword));
    }

    @Override
    public void loadShoesByTag(int tag_id, int page, int pagesize) {
        shoeApi.getBrandShoeListByTag(tag_id, page, pagesize).observeOn(AndroidSchedulers.mainThread()).subscribe(new TagShoeSubscriber());
    }

    /**
     * This is an inner class so it can reach the enclosing presenter's searchView, and its private
     * constructor limits creation to this presenter. It extends SimpleSubscriber rather than the
     * ToastSubscriber used for keyword search, so its errors are routed only to showSearchError.
     */
    public class TagShoeSubscriber extends SimpleSubscriber<List<Shoe>> {
        private TagShoeSubscriber() {}

        @Override
        public void onError(Throwable e) {
            searchView.showSearchError(e.getMessage());
        }

        @Override
        public void onNext(List<Shoe> shoes) {
            searchView.showShoes(shoes);
        }
    }
}
