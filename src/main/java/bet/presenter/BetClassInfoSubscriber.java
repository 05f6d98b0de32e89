/*
 * Receives the combined result built by BetClassPresenterImpl.loadClassDetail and hands its class,
 * user info and diploma to the view; the last two may be null. On error it tells the view, through
 * onCheckResult, whether the failure carried status 51011.
 */
package bet.presenter;

import co.evterix.app.exception.MyException;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

public class BetClassInfoSubscriber extends RxPresenter.ToastSubscriber<BetClassPresenterImpl.BetClassDetailResult> {
	public final BetClassPresenterImpl presenter;

	public BetClassInfoSubscriber(BetClassPresenterImpl presenter, ProgressToastView progressToastView) {
		presenter.super(progressToastView);
		this.presenter = presenter;
	}

	@Override
	public void onNext(BetClassPresenterImpl.BetClassDetailResult betClassDetailResult) {
		presenter.classView.onClassInfo(betClassDetailResult.betClass, betClassDetailResult.classInfo, betClassDetailResult.diploma);
	}

	@Override
	public void onError(Throwable e) {
		boolean isNoData = false;
		// The server's code arrives as a ServiceException's ret; getException reads it either way.
		if (MyException.getException(e).getStatusCode() == 51011) {
			isNoData = true;
		}
		if (isNoData) {
			// Set before super.onError so the flag is already in place when the base class handles
			// the error.
			setShowToast(false);
		}

		super.onError(e);
		presenter.classView.onCheckResult(isNoData);
	}
}
