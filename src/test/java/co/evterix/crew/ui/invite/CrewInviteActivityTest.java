/*
 * Follows the invite route end to end. GRouter turns the "crew_invite" URI into an Intent, which
 * is taken back from the application shadow and used to build CrewInviteActivity. A click on the
 * invite area must then start a recommend screen carrying the URI's crew and node as ints, with
 * recommendType 1.
 */
package co.evterix.crew.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evterix.crew.R;
import com.grouter.GRouter;

@RunWith(RobolectricTestRunner.class)
public class CrewInviteActivityTest {

    /** The invite screen, reached by its route, asks for runners to recommend to its crew and node. */
    @Test
    public void tappingTheInviteAreaRecommendsRunnersForTheCrew() {
        Application app = RuntimeEnvironment.getApplication();
        // The query values crewid=31 and nodeid=4 are what must come back below as the recommend
        // extras crewId and nodeId.
        GRouter.getInstance().startActivity(app, "priradex://activity/crew_invite?crewid=31&nodeid=4");
        // Robolectric records started activities instead of launching them, so the routed Intent
        // is read back here and fed to buildActivity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CrewInviteActivity screen = Robolectric.buildActivity(CrewInviteActivity.class, intent).setup().get();

        assertEquals("邀请", ((TextView) screen.findViewById(R.id.tv_top_title)).getText().toString());
        screen.findViewById(R.id.rl_crew_invite).performClick();

        Intent recommend = shadowOf(app).getNextStartedActivity();
        // The extras are compared with boxed Integer values, so the route must deliver ints rather
        // than the URI's strings.
        assertEquals(31, recommend.getExtras().get("crewId"));
        assertEquals(4, recommend.getExtras().get("nodeId"));
        assertEquals(1, recommend.getExtras().get("recommendType"));
    }
}
