/*
 * Shows the starting shoe list, already saved by StartingShoePresenter, in the presenter's
 * startingShoeView. Errors are left to the base handler.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.ShoeStarting;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class StartingShoeSubscriber extends RxPresenter.ToastSubscriber<List<ShoeStarting>> {

    private final StartingShoePresenter presenter;

    public StartingShoeSubscriber(StartingShoePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<ShoeStarting> shoeStartings) {
        presenter.startingShoeView.showStartingShoes(shoeStartings);
    }
}
