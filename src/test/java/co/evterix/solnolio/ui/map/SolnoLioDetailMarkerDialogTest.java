/*
 * Shows the marker dialog over a bare activity for a facility parsed from JSON with one button,
 * then checks its name, that button's label, and that tapping the button starts the linked screen
 * and removes the dialog.
 */
package co.evterix.solnolio.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioDetailMarker;
import co.evterix.talk.activity.TalkMainActivity;

/**
 * A route facility's marker (the check-in map): its name, and its own buttons, each opening its link
 * and closing the card.
 */
@RunWith(RobolectricTestRunner.class)
public class SolnoLioDetailMarkerDialogTest {

    @Test
    public void aMarkersButtonOpensItsLink() {
        AppCompatActivity map = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // One btnList entry, whose url is a route URI for the talk screen.
        SolnoLioDetailMarker marker = new Gson().fromJson("{\"name\":\"Water station\",\"location\":\"30.1,120.2\","
                + "\"btnList\":[{\"name\":\"News\",\"url\":\"priradex://talk_main?subject_id=1&is_event_article=1\"}]}",
                SolnoLioDetailMarker.class);
        SolnoLioDetailMarkerDialog dialog = SolnoLioDetailMarkerDialog.newInstance("West Lake", marker);
        // Shown under the tag "", which the final check looks up.
        dialog.show(map.getSupportFragmentManager(), "");
        // show commits its fragment transaction asynchronously, so the main looper is idled before
        // the view is read.
        shadowOf(Looper.getMainLooper()).idle();

        // contains, not equals, since the name view may hold more than the facility's name.
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tv_solnolio_marker_name)).getText().toString().contains("Water station"));
        android.view.ViewGroup buttons = dialog.getView().findViewById(R.id.ll_solnolio_marker_btn);
        // One child per btnList entry.
        assertEquals(1, buttons.getChildCount());
        assertEquals("News", ((TextView) buttons.getChildAt(0).findViewById(R.id.tv_solnolio_btn)).getText().toString());

        buttons.getChildAt(0).performClick();
        // Runs the dismissal and the activity start posted by the click.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(map).getNextStartedActivity();
        assertEquals(TalkMainActivity.class.getName(), opened.getComponent().getClassName());
        // Once its button is used, the dialog is gone from the fragment manager.
        assertNull(map.getSupportFragmentManager().findFragmentByTag(""));
    }
}
