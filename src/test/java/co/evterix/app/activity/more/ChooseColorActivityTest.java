/*
 * Reaches ChooseColorActivity through settings and the lab screen, picks a colour with synthetic
 * presses on the wheel and on the saturation/brightness bar, and checks the preview badge, the
 * "home_icon_background" preference and that the screen finishes. The views are laid out by hand
 * with fixed sizes, and the touch points are worked out from those sizes. Saving is driven through
 * onOptionsItemSelected with a menu item carrying the save title. Without a picked colour the save
 * is refused with a toast.
 */
package co.evterix.app.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import co.evterix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.util2.PreferenceStore;
import app.agreement.FunctionAgreement;
import co.evterix.app.ui.more.setting.SettingActivity;
import co.evterix.app.ui.more.setting.SettingActivityTest;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ChooseColorActivityTest {

    /**
     * Only an ACTION_DOWN is dispatched, with no up, so each pick here comes from the press alone.
     * recycle hands the event back to MotionEvent's pool.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    /**
     * Only the title is set, to the save string, so this item stands for the save action by its
     * text.
     */
    private static RoboMenuItem save(ChooseColorActivity activity) {
        RoboMenuItem item = new RoboMenuItem();
        item.setTitle(activity.getString(R.string.save));
        return item;
    }

    /** The settings' lab opens it. */
    private static ChooseColorActivity open() {
        FunctionAgreement.setAgreed(true);
        SettingActivity settings = SettingActivityTest.openSettings();
        LabActivity lab = SettingActivityTest.next(settings, settings.findViewById(R.id.btn_setting_lab), LabActivity.class);
        return SettingActivityTest.next(lab, lab.findViewById(R.id.btn_choose_color), ChooseColorActivity.class);
    }

    @Test
    public void aColourPickedOnTheWheelIsPreviewedAndSaved() {
        ChooseColorActivity activity = open();
        View picker = activity.findViewById(R.id.picker);
        // A 480 by 480 square puts the wheel's centre at (240, 240). The tap below lands at x =
        // 480 - 60 = 420 on the centre line, 60 pixels in from the right edge.
        picker.layout(0, 0, 480, 480);

        // The ring's right edge is red; the brightness half of the bar then darkens it to half.
        tap(picker, 480 - 480 / 8f, 240);
        View svBar = activity.findViewById(R.id.svbar);
        // On a 400-wide bar whose second half (200 to 400) is brightness, x = 300 is the middle of
        // that half. That gives the 0.5 brightness expected below.
        svBar.layout(0, 0, 400, 40);
        tap(svBar, 300, 20);

        // Hue 0, saturation 1, brightness 0.5 is the ring's red at half brightness. The same int
        // must appear in the badge's ColorDrawable and in the preference.
        int expected = Color.HSVToColor(new float[]{0f, 1f, 0.5f});
        assertEquals(expected, ((ColorDrawable) activity.findViewById(R.id.tv_badge_choose_color).getBackground()).getColor());
        activity.onOptionsItemSelected(save(activity));
        assertEquals(expected, PreferenceStore.getInstance().getInt("home_icon_background", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingWithNoColourChosenIsRefused() {
        ChooseColorActivity activity = open();
        activity.onOptionsItemSelected(save(activity));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // 0 is the getInt default here, so any colour written by the refused save would fail this.
        assertEquals(0, PreferenceStore.getInstance().getInt("home_icon_background", 0));
    }
}
