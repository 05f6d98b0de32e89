/*
 * Drives the bet debug screen through its route, types a class id and taps the send button while
 * the test object is subscribed on the default EventBus. Every UserBetClassHolder posted is
 * collected, and exactly one must arrive, carrying the typed number.
 */
package co.evterix.bet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.misc.UserBetClassHolder;
import com.grouter.GRouter;

/**
 * The bet debug screen (route "bet_debug"): the class id typed in goes out as the user's bet class,
 * which the home page reloads its training card on.
 */
@RunWith(RobolectricTestRunner.class)
public class BetDebugActivityTest {
    /**
     * Collects the holders delivered while this object is registered; they are read only after the
     * tap.
     */
    private final List<UserBetClassHolder> posted = new ArrayList<>();

    @Subscribe
    public void onUserBetClass(UserBetClassHolder holder) {
        posted.add(holder);
    }

    @Test
    public void theTypedClassGoesOutAsTheUsersBetClass() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://bet_debug");
        Intent intent = shadowOf(app).getNextStartedActivity();
        BetDebugActivity screen = Robolectric.buildActivity(BetDebugActivity.class, intent).setup().get();
        // Registered only after setup, so holders posted while the screen starts are not counted.
        EventBus.getDefault().register(this);
        try {
            screen.edt_class_id.setText("42");
            tap(screen.findViewById(co.evterix.bet.R.id.btn_bet_class_event));
        } finally {
            // In finally so that a failing tap still leaves the shared default bus without this
            // subscriber for later tests.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, posted.size());
        // The text "42" arrives as the int 42.
        assertEquals(42, posted.get(0).getClassId());
    }
}
