package co.evterix.crew.ui.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.LoginUserHolder;
import app.lib.crew.guide.CrewGuideRecorder;
import co.evterix.crew.R;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** The crew guide shows its page once a user, and "I know" closes it. */
    @Test
    public void theGuideShowsOnceAndClosesOnIKnow() {
        // The recorder is keyed by uid and page, so the checks use whatever uid LoginUserHolder
        // holds in this process.
        int uid = LoginUserHolder.getInstance().getUid();
        assertTrue(CrewGuideRecorder.getInstance().shouldShowGuide(uid, 2));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class);
        intent.putExtra("page_position", 2);
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();

        assertTrue(((ImageView) screen.findViewById(R.id.iv_guide)).getDrawable() != null);
        // Only building the activity lies between the two checks on page 2, so setup itself
        // records the page as shown.
        assertFalse(CrewGuideRecorder.getInstance().shouldShowGuide(uid, 2));
        assertTrue(CrewGuideRecorder.getInstance().shouldShowGuide(uid, 3));
        screen.findViewById(R.id.tv_i_know).performClick();
        assertTrue(screen.isFinishing());
    }
}
