/*
 * Receives the sign response for ChallengeSignPresenter and forwards it to the presenter's view.
 * Any emitted JSONObject counts as success, and errors run the inherited toast handling before
 * onNetError.
 */
package app.challenge.ui;

import app.pay.presenter.RxPresenter;

import org.json.JSONObject;

public class ChallengeSignSubscriber extends RxPresenter.ToastSubscriber<JSONObject> {
    public final ChallengeSignPresenter presenter;

    public ChallengeSignSubscriber(ChallengeSignPresenter presenter) {
        // ToastSubscriber is an inner class of RxPresenter, so its constructor needs the enclosing
        // presenter instance, given through this qualified super call.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ChallengeSignPresenter.viewOf(presenter).onNetError();
    }

    @Override
    public void onNext(JSONObject result) {
        ChallengeSignPresenter.viewOf(this.presenter).onSignSuccess();
    }
}
