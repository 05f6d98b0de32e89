/*
 * Delivers the create-class reply to the presenter's view by passing only the new class id to
 * onStatusChanged.
 */
package bet.presenter;

import co.evterix.bet.bean.result.BetClassCreated;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

public class BetClassCreateSubscriber extends RxPresenter.ToastSubscriber<BetClassCreated> {
	public final BetClassPresenterImpl presenter;

	public BetClassCreateSubscriber(BetClassPresenterImpl presenter, ProgressToastView progressToastView) {
		// presenter.super is required because ToastSubscriber is an inner class of RxPresenter, so
		// each subscriber is bound to an enclosing presenter.
		presenter.super(progressToastView);
		this.presenter = presenter;
	}

	@Override
	public void onNext(BetClassCreated classCreated) {
		presenter.classView.onStatusChanged(classCreated.getClassId());
	}
}
