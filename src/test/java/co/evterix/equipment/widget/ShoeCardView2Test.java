/*
 * Feeds one ShoeCardView2 two cards parsed from JSON that sets only completeness, first 99 and
 * then 100, and checks whether the subtitle or the look-card view is shown. Between the two, a
 * click on the subtitle has to start another activity and finish the host. The same view instance
 * is then reused for the finished card.
 */
package co.evterix.equipment.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.equipment.bean.UserShoesCard;
import com.imin.sport.R;

import static org.robolectric.Shadows.shadowOf;

/** The shoe card header: below 100% it asks to fill in the card, and filling in opens the card steps. */
@RunWith(RobolectricTestRunner.class)
public class ShoeCardView2Test {

    @Test
    public void anUnfinishedCardAsksToFillItInAndAFinishedOneOffersTheCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShoeCardView2 view = new ShoeCardView2(activity);

        // 99 is the highest value below 100, so this covers the edge on the unfinished side.
        view.setShoeCardData(new Gson().fromJson("{\"completeness\":99}", UserShoesCard.class));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_subtilte).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_look_shoe_card).getVisibility());

        view.findViewById(R.id.tv_subtilte).performClick();
        // The started intent is only recorded by the activity's shadow, so the test can check it
        // without running the next screen.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // The same view is reused, so this also checks that the header switches back and is not
        // just set once.
        view.setShoeCardData(new Gson().fromJson("{\"completeness\":100}", UserShoesCard.class));
        assertEquals(View.GONE, view.findViewById(R.id.tv_subtilte).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_look_shoe_card).getVisibility());
    }
}
