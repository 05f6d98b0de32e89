/*
 * Drives location sign-in for a challenge. It checks whether the device lies within a distance
 * limit of the target, posts the sign coordinates through ChallengeApi, and runs a countdown that
 * ticks once a second. Results go to the ChallengeRunView given to the constructor.
 * ChallengeSignSubscriber handles the sign response and reaches the view through viewOf, while
 * ChallengeTextConsumer feeds countdown strings back into onCountdownText. The countdown uses
 * RxJava 2 and is registered through addDisposable; the sign request uses RxJava 1 and is not
 * registered there.
 */
package app.challenge.ui;

import co.evterix.app.bean.LocationBean;

import app.api.misc.ApiFactory;
import app.challenge.api.ChallengeApi;
import app.modules.challenge.view.ChallengeRunView;
import app.middleware.provider.LocationService;
import app.middleware.provider.ProviderRegistry;
import app.pay.presenter.RxPresenter;
import app.util2.TimeFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ChallengeSignPresenter extends RxPresenter implements ChallengeSignView {
    private ChallengeRunView view;

    private ChallengeApi api;

    private LocationService locator;

    public ChallengeSignPresenter(ChallengeRunView view) {
        this.view = view;
        locator = ProviderRegistry.getLocation();
        api = ApiFactory.create(ChallengeApi.class);
    }

    /**
     * Static accessor so helper classes such as ChallengeSignSubscriber can reach the private
     * view.
     */
    public static ChallengeRunView viewOf(ChallengeSignPresenter presenter) {
        return presenter.view;
    }

    /**
     * Any throwable from the handler, checked or not, leaves this method unchanged through
     * rethrow.
     */
    public void onCountdownText(String cdText) {
        try {
            handleCountdownText(cdText);
        } catch (Throwable throwable) {
            // rethrow never returns; the throw only gives the compiler a terminating statement.
            throw rethrow(throwable);
        }
    }

    private void handleCountdownText(String text) throws Exception {
        // Null or empty text from the countdown finishes it; any other text is shown.
        if (text == null || text.isEmpty()) {
            view.onSignTimeout();
        } else {
            view.showCountdown(text);
        }
    }

    /**
     * A distance equal to the limit still counts as inside: with limit 100 and distance 100, the
     * device is inside. When didSignListenerSet is true, the location is also submitted or the
     * out-of-range case reported, and the inside state is updated in both branches.
     */
    @Override
    public void onLocationChecked(LocationBean currentLbs, float destLatitude, float destLongitude, float distanceLimit, boolean didSignListenerSet) {
        LocationBean destLbs = new LocationBean(destLatitude, destLongitude);
        double distance = locator.calculateDistance(currentLbs, destLbs);
        if (distance <= distanceLimit) {
            if (didSignListenerSet) {
                view.onSubmitLocation(currentLbs.getLatitude(), currentLbs.getLongitude());
            }
            view.updateInsideState(true);
        } else {
            if (didSignListenerSet) {
                view.onOutOfRange();
            }
            view.updateInsideState(false);
        }
    }

    @Override
    public void submitSign(int challengeId, int taskId, float latitude, float longitude) {
        // Longitude comes first; for example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
        String signCoordinate = longitude + "," + latitude;
        view.startSigning(false);
        // Runs the request on the io scheduler and delivers the result on the main thread to a new
        // ChallengeSignSubscriber.
        api.signChallenge(challengeId, signCoordinate, taskId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChallengeSignSubscriber(this));
    }

    @Override
    public void startCountdown(final int cd) {
        // The interval emits ticks 0, 1, 2… starting at once, and take(cd + 1) keeps ticks 0
        // through cd. For cd = 3, the view gets formatted text for 3, 2 and 1, then "" at tick 3,
        // which triggers onSignTimeout before the stream completes. For cd = 0, only "" is
        // emitted, so the timeout fires immediately.
        addDisposable(Flowable.interval(0, 1L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, String>() {
                    @Override
                    public String apply(Long tick) {
                        final int remainingTime = cd - tick.intValue();
                        // Zero remaining maps to the empty string that handleCountdownText treats
                        // as the end of the countdown.
                        return remainingTime <= 0 ? "" : TimeFormatter.formatCountdown(remainingTime, "");
                    }
                })
                .take(cd + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChallengeTextConsumer(this)));
    }

    // rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
