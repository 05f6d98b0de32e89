package app.modules.challenge.view;

/**
 * The challenge sign-in screen as ChallengeSignPresenter drives it.
 */
public interface ChallengeRunView {

    void startLocation();

    /**
     * Draws the target circle as inside (true) or outside (false) the sign-in range.
     */
    void updateInsideState(boolean inside);

    /**
     * Signs in at the current position.
     */
    void onSubmitLocation(double latitude, double longitude);

    void updateGpsStatus(int status);

    void onSignSuccess();

    void showCountdown(String countDown);

    /**
     * The time to start the run after signing in has run out.
     */
    void onSignTimeout();

    void onOutOfRange();

    void onNetError();

    void showCustomExceptionToast(Throwable e);

    /**
     * Shows the signing state; setCanSign lets the next position fix sign in.
     */
    void startSigning(boolean setCanSign);
}
