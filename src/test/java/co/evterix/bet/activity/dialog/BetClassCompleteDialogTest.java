/*
 * Opens the run history through its route with bonus parameters and idles the main looper so the
 * completion dialog fragment is shown. It then finds that fragment among the history's fragments
 * and checks its amount, tip, width and I-know button. A history opened without those parameters
 * must hold no such fragment.
 */
package co.evterix.bet.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import co.evterix.app.ui.record.RecordHistoryActivity;
import co.evterix.bet.R;

/**
 * The bet-class completion notice, as the run history shows it when its link carries the bonus:
 * the bonus the finished class paid, and "I know", which opens the next bet class's page and closes
 * the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class BetClassCompleteDialogTest {

    @Test
    public void aFinishedClassShowsItsBonus() {
        Application app = RuntimeEnvironment.getApplication();
        // couponAmount=500 shows as ￥5; homeJumpUrl is URL-encoded here and comes back decoded.
        GRouter.getInstance().startActivity(app, "priradex://record_history?couponAmount=500&allCouponAmount=1500"
                + "&existUnJoinNewBet=1&homeJumpUrl=https%3A%2F%2Fexample.com%2Fbets");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<RecordHistoryActivity> controller = Robolectric.buildActivity(RecordHistoryActivity.class, intent).setup();
        RecordHistoryActivity history = controller.get();
        // Runs the posted work so that the dialog fragment is added and shown.
        shadowOf(Looper.getMainLooper()).idle();

        BetClassCompleteDialog dialog = null;
        // The last BetClassCompleteDialog found wins; if there is none, dialog stays null and the
        // next line fails with a NullPointerException.
        for (androidx.fragment.app.Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof BetClassCompleteDialog) dialog = (BetClassCompleteDialog) f;
        }
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("￥5", ((TextView) dialog.requireView().findViewById(R.id.tv_price)).getText().toString());
        TextView tips = dialog.requireView().findViewById(R.id.tv_tips);
        // The tip repeats the amount of 5.
        assertTrue(tips.getText().toString().contains("兑换5元奖金"));
        // The notice is as wide as its card, not as its close button.
        assertTrue(tips.getWidth() > 200);

        dialog.requireView().findViewById(R.id.tv_iknow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // I-know starts a page with the decoded homeJumpUrl as its url extra.
        assertEquals("https://example.com/bets", shadowOf(history).getNextStartedActivity().getStringExtra("url"));
        // The dialog is dismissed; getDialog() may be null once it is gone.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
        // Takes the history through the rest of its lifecycle so it is torn down before the next
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPlainRunHistoryShowsNoNotice() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://record_history");
        ActivityController<RecordHistoryActivity> controller =
                Robolectric.buildActivity(RecordHistoryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Gives any dialog commit a chance to run before the fragments are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            assertTrue(!(f instanceof BetClassCompleteDialog));
        }
        controller.pause().stop().destroy();
    }
}
