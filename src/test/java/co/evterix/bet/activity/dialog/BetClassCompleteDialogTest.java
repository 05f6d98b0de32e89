package co.evterix.bet.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.bet.R;

/**
 * The bet-class completion notice, as the run history shows it: the bonus the finished class paid,
 * and "I know", which opens the next bet class's page and closes the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class BetClassCompleteDialogTest {

    @Test
    public void aFinishedClassShowsItsBonus() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BetClassCompleteDialog dialog = BetClassCompleteDialog.newInstance(1, 500, 1500, "https://example.com/bets");
        dialog.show(activity.getSupportFragmentManager(), "bet_class_complete");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals("￥5", ((TextView) dialog.requireView().findViewById(R.id.tv_price)).getText().toString());
        TextView tips = dialog.requireView().findViewById(R.id.tv_tips);
        assertTrue(tips.getText().toString().contains("兑换5元奖金"));
        // The notice is as wide as its card, not as its close button.
        assertTrue(tips.getWidth() > 200);

        dialog.requireView().findViewById(R.id.tv_iknow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://example.com/bets", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
