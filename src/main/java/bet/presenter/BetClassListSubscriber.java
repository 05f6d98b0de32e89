/*
 * Delivers each page of classes loaded for guests to the list view, together with the dataType
 * fixed at construction. Its code matches BetClassListFallbackSubscriber, which loadBetClasses
 * uses for logged-in users. Errors reach the base handler before onLoadFailed.
 */
package bet.presenter;

import co.evterix.bet.bean.BetClass;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

import java.util.List;

public class BetClassListSubscriber extends RxPresenter.ToastSubscriber<List<BetClass>> {
	public final BetClassListPresenterImpl presenter;
	public final int dataType;

	public BetClassListSubscriber(BetClassListPresenterImpl presenter,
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
