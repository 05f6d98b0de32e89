/*
 * Delivers each page of classes loaded for logged-in users by
 * BetClassListPresenterImpl.loadBetClasses to the list view, tagged with the dataType given at
 * construction. Errors go through the base handler first and then to onLoadFailed.
 */
package bet.presenter;

import co.evterix.bet.bean.BetClass;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

import java.util.List;

public class BetClassListFallbackSubscriber extends RxPresenter.ToastSubscriber<List<BetClass>> {

    public final BetClassListPresenterImpl presenter;
    public final int dataType;

    public BetClassListFallbackSubscriber(BetClassListPresenterImpl presenter,
                                          ProgressToastView progressToastView, int dataType) {
        presenter.super(progressToastView);
        this.presenter = presenter;
        this.dataType = dataType;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.listView.onLoadFailed(e);
    }

    @Override
    public void onNext(List<BetClass> betClasses) {
        presenter.listView.onClassesLoaded(dataType, betClasses);
    }
}
