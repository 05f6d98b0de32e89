/*
 * Loads the starting shoe list for a user who is not a guest. The list is saved through
 * StartingShoeTracker in doOnNext, before the switch to the main thread. StartingShoeSubscriber
 * then shows it in startingShoeView.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.ShoeStarting;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.pay.presenter.RxPresenter;
import app.shoe.api.ShoeApi;
import app.shoe.view.ShoeStartingView;

import app.shoe.dao.StartingShoeTracker;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class StartingShoePresenter extends RxPresenter implements StartingShoeContract {

    public ShoeApi shoeApi;
    public ShoeStartingView startingShoeView;
    public StartingShoeTracker startingShoeDao;

    public StartingShoePresenter(ShoeStartingView startingShoeView) {
        this.startingShoeView = startingShoeView;
        this.startingShoeDao = new StartingShoeTracker();
        this.shoeApi = ApiFactory.create(ShoeApi.class);
    }

    public StartingShoePresenter(ShoeStartingView startingShoeView, ShoeApi shoeApi, StartingShoeTracker shoeStartingDAO) {
        this.startingShoeView = startingShoeView;
        this.shoeApi = shoeApi;
        this.startingShoeDao = shoeStartingDAO;
    }

    @Override
    public void loadStartingShoes() {
        // A guest gets no request and no callback, so the view keeps what it already shows and
        // receives no result to wait for.
        boolean isTourist = LoginUserHolder.isGuest();
        if (isTourist) {
            return;
        } else {
            shoeApi.getStartingShoeList().doOnNext(new Consumer<List<ShoeStarting>>() {
                @Override
                public void accept(List<ShoeStarting> shoeStartings) {
                    startingShoeDao.saveStartingShoes(shoeStartings);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new StartingShoeSubscriber(this));
        }
    }
}
