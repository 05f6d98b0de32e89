/*
 * Opens the privacy screen through its route with visibleType=2 and checks which row shows a check
 * mark and what value a tap hands back. No server is involved.
 */
package co.evterix.feed.activity.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.grouter.GRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import co.evterix.feed.R;

@RunWith(RobolectricTestRunner.class)
public class PostPrivateSettingActivityTest {

    /** Opened by its route with "friends" chosen, the screen checks that row; a tap on "only me" hands back 3. */
    @Test
    public void theChosenPrivacyIsCheckedAndATapHandsBackTheNewOne() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://post_feed_private_setting?visibleType=2");
        Intent started = shadowOf(app).getNextStartedActivity();
        // The query in the route arrives as an intent extra, and the route must resolve to
        // PostPrivateSettingActivity itself.
        assertEquals(PostPrivateSettingActivity.class.getName(), started.getComponent().getClassName());

        PostPrivateSettingActivity screen = Robolectric.buildActivity(PostPrivateSettingActivity.class, started).setup().get();
        // A row counts as chosen when its ImageView has a drawable: the friends row has one, the
        // all row has none.
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_friend)).getDrawable());
        assertNull(((ImageView) screen.findViewById(R.id.iv_all)).getDrawable());

        screen.findViewById(R.id.layout_self).performClick();
        // Idling runs the click's posted work, so the result code and intent are set before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default of 0 matches no privacy value, so a missing extra fails the check.
        assertEquals(3, shadow.getResultIntent().getIntExtra("visibleType", 0));
    }
}
