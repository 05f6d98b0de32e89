package app.challenge.ui;


import io.reactivex.functions.Consumer;

/**
 * Hands each countdown string to the presenter; an empty string finishes the countdown there.
 */
public final class ChallengeTextConsumer implements Consumer {
    public final ChallengeSignPresenter presenter;

    public ChallengeTextConsumer(ChallengeSignPresenter challengeSignPresenter) {
        this.presenter = challengeSignPresenter;
    }

    @Override
    public void call(Object obj) {
        Consumer.super.call(obj);
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.onCountdownText((String)obj);
    }
}
