/*
 * Checks that BaseActivity colours the top bar's title red when the dev-mode test server flag is
 * on and leaves it another colour otherwise. A minimal subclass loads the top bar layout so the
 * base class's handling of the title can be observed.
 */
package co.evterix.app.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.ServerConfig;
import co.evterix.app.R;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Smallest BaseActivity with a top bar: the base onCreate runs first, then the layout
     * containing tv_top_title is set.
     */
    public static class TitledActivity extends BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_top_bar);
        }
    }

    @After
    public void backToRelease() {
        // The dev-mode flag is set through a static accessor, so it is reset after each test to
        // keep later tests on the release colours.
        ServerConfig.getDevMode().setTestServer(false);
    }

    @Test
    public void onTheTestServerTheTitleIsRed() {
        // The colour is resolved from a built but not yet created activity, which is enough to
        // read resources.
        int red = ContextCompat.getColor(Robolectric.buildActivity(TitledActivity.class).get(), R.color.priradex_red);

        // Created before the flag is set, so this title shows the release colour.
        TextView releaseTitle = Robolectric.buildActivity(TitledActivity.class).setup().get().findViewById(R.id.tv_top_title);
        assertNotEquals(red, releaseTitle.getCurrentTextColor());

        ServerConfig.getDevMode().setTestServer(true);
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        assertEquals(red, ((TextView) activity.findViewById(R.id.tv_top_title)).getCurrentTextColor());
        // The base class's topBar field is tied to the laid-out top_bar view.
        assertEquals(activity.topBar.getRootView(), activity.findViewById(R.id.top_bar));
    }
}
