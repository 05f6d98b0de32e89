/*
 * Checks that NavigateShareActivity renders its route card into the bitmap its image view shows.
 * The test fills a NavigateShareData, launches the screen through NavigateShareActivity.launch
 * from a plain activity, and builds it from the recorded Intent. It then checks the card's text
 * and the bitmap's size.
 */
package co.evterix.app.running.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.app.running.bean.NavigateShareData;

/** Sharing a navigated route: the route's card is drawn into the picture the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class NavigateShareActivityTest {

    @Test
    public void theRouteCardIsDrawnIntoTheSharedPicture() {
        // Distance, time and climb are passed as already formatted strings, and the card shows
        // them as given.
        NavigateShareData data = new NavigateShareData();
        data.setDistance("5.20");
        data.setTime("00:31:05");
        data.setClimb("12");
        // The navigation screen hands the card's figures on when its share button is tapped.
        Activity navigation = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only records a start on the launching activity's shadow; its Intent is used to
        // build the share screen.
        NavigateShareActivity.launch(navigation, data);
        NavigateShareActivity screen = Robolectric.buildActivity(NavigateShareActivity.class,
                shadowOf(navigation).getNextStartedActivity()).setup().get();
        // The card is drawn into a bitmap by work posted to the main looper, so the looper is
        // idled before the image is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("5.20", screen.navigate_share_view.tv_nav_distance.getText().toString());
        assertEquals("00:31:05", screen.navigate_share_view.tv_nav_time.getText().toString());
        BitmapDrawable picture = (BitmapDrawable) screen.image_view.getDrawable();
        // The bitmap is as wide as the measured card view, so the picture is the card drawn at its
        // own size rather than a fixed-size image.
        assertEquals(screen.navigate_share_view.getMeasuredWidth(), picture.getBitmap().getWidth());
        assertTrue(picture.getBitmap().getHeight() > 0);
    }
}
