/*
 * Checks that ScreenUtils reports the display's current height and width after Robolectric turns
 * the device from a 360x640 dp portrait configuration to landscape.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenUtilsTest {

    /** After the phone turns, the screen's height and width are those of the turned display. */
    @Test
    public void theSizeFollowsTheDisplayAfterARotation() {
        Context context = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port");
        int portraitHeight = ScreenUtils.getScreenHeight(context);
        // The width is read once in portrait as well, so a value kept from that earlier call would
        // show up as a mismatch after the turn.
        ScreenUtils.getScreenWidth(context);

        // A leading + adds land to the current qualifiers instead of replacing them, so the size
        // qualifiers stay and only the orientation changes.
        RuntimeEnvironment.setQualifiers("+land");
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // If the turn left the height unchanged, the equality checks below would pass without
        // proving anything.
        assertNotEquals(portraitHeight, display.getHeight());
        assertEquals(display.getHeight(), ScreenUtils.getScreenHeight(context));
        assertEquals(display.getWidth(), ScreenUtils.getScreenWidth(context));
    }
}
