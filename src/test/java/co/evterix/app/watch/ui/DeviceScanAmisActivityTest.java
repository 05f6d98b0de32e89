/*
 * Robolectric tests of the scan screen opened with a watch type extra. One test advances the main
 * looper's clock past the scan's time limit, then checks that the searching label becomes a
 * search-again control and that a click restarts the scan. The other test passes Bluetooth flags
 * in the intent and checks that the screen shows its sorry panel instead of scanning.
 */
package co.evterix.app.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import co.evterix.app.watch.R;

/** The Bryton scan that the device list's Bryton row opens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanAmisActivityTest {

    @Test
    public void theScanEndsAfterTwentySecondsAndMayBeRunAgain() {
        Intent intent = new Intent().putExtra("watch_type", "Bryton");
        DeviceScanAmisActivity activity = Robolectric.buildActivity(DeviceScanAmisActivity.class, intent).setup().get();
        TextView searching = activity.findViewById(R.id.tv_searching);
        // Straight after setup the label reads the searching string followed by a dot and two
        // spaces, so the exact text is compared, not a prefix.
        assertEquals(activity.getString(R.string.device_searching) + ".  ", searching.getText().toString());

        // idleFor moves the paused main looper's clock on by 20 seconds and runs every task due by
        // then, so the scan's time limit runs out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(activity.getString(R.string.search_again), searching.getText().toString());
        assertEquals(activity.getString(R.string.search_end), ShadowToast.getTextOfLatestToast());
        // A click on the same label starts the scan again, so the text goes back to its first
        // form.
        searching.performClick();
        assertEquals(activity.getString(R.string.device_searching) + ".  ", searching.getText().toString());
    }

    @Test
    public void withoutBluetoothLowEnergyItSaysWhyAndDoesNotScan() {
        // With could_open_bluetooth false and is_bluetooth_low true, the screen is expected to
        // show the sorry layout with the not-supported tip.
        Intent intent = new Intent().putExtra("watch_type", "Bryton")
                .putExtra("could_open_bluetooth", false).putExtra("is_bluetooth_low", true);
        DeviceScanAmisActivity activity = Robolectric.buildActivity(DeviceScanAmisActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_sorry).getVisibility());
        assertEquals(activity.getString(R.string.sorry2link_device4nonsupport),
                ((TextView) activity.findViewById(R.id.tv_sorry_tips)).getText().toString());
    }
}
