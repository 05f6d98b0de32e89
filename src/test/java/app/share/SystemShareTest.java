/*
 * Shares a title and a text with no picture from a bare activity and reads the started chooser
 * intent. The wrapped send intent is plain text, with the text as EXTRA_TEXT and the title as
 * EXTRA_SUBJECT, and no toast appears.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The system share hands its text, and its picture when it has one, to the chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemShareTest {

    @Test
    public void aShareWithoutAPictureSendsItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new SystemShare("My run", "5 km today", null).share(activity);

        // No toast is shown for a share without a picture.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The started activity is the chooser; the actual send intent sits inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("5 km today", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("My run", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
