/*
 * Builds the crew detail page from a crew and a role state saved to the local caches, with no
 * server involved. It then checks the figures, the briefing text and the edit icon. open() seeds
 * uid 5, crew 7 with the given distance and remark, and the given role. For the leader, tapping
 * edit starts CrewInfoSettingActivity with the crew's id; a member gets no edit icon and
 * placeholders.
 */
package co.evterix.crew.ui.detaiInfo;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.LoginUserHolder;
import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;
import crew.cache.CrewDbCache;
import crew.cache.CrewStateCache;

/**
 * The crew detail page over the cached crew: its figures, the briefing placeholder, and the edit
 * icon that only a crew's managers see and that opens the info settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CrewDetailActivityTest {

    /**
     * Saves crew 7 with 12 members and the given distance and remark, plus a state with the given
     * role. The screen reads them through the lowercase "crewid" and "nodeid" extras.
     */
    private static CrewDetailActivity open(int role, double totalDistance, String remark) {
        LoginUserHolder.getInstance().uid = 5;
        CrewV2 crew = new CrewV2(7);
        crew.crewname = "Lake Runners";
        crew.totalmember = 12;
        crew.totaldistance = totalDistance;
        crew.remark = remark;
        new CrewDbCache().saveCrew(crew);
        CrewStateV2 state = new CrewStateV2();
        state.crewid = 7;
        state.role = role;
        new CrewStateCache().addState(state);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrewDetailActivity.class)
                .putExtra("crewid", 7).putExtra("nodeid", 0);
        return Robolectric.buildActivity(CrewDetailActivity.class, intent).setup().get();
    }

    private static String text(CrewDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @After
    public void signOut() {
        LoginUserHolder.getInstance().uid = 0;
    }

    @Test
    public void theLeaderSeesTheCrewAndEditsItsInfo() {
        CrewDetailActivity screen = open(9, 12345.6, "Sunday lake runs");
        assertEquals("Lake Runners", text(screen, R.id.tv_crew_name));
        assertEquals("12", text(screen, R.id.tv_crew_number_toatl));
        // A total distance of 12345.6 shows as "12", and the no-distance placeholder stays
        // invisible.
        assertEquals("12", text(screen, R.id.tv_crew_distance_total));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_crew_no_distance).getVisibility());
        assertEquals("Sunday lake runs", text(screen, R.id.tv_briefing_detail));

        View edit = screen.findViewById(R.id.iv_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        tap(edit);
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        // Skips other activities the screen started until the settings one. assertNotNull fails
        // the test if the queue runs out first.
        do {
            started = shadowOf(app).getNextStartedActivity();
            assertNotNull(started);
        } while (!CrewInfoSettingActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(7, started.getIntExtra("crewid", 0));
    }

    @Test
    public void aMemberSeesNoEditIconAndTheEmptyFigures() {
        // Role 0 with zero distance and an empty remark: no edit icon, the no-distance placeholder
        // replaces the total, and the briefing shows the fallback text.
        CrewDetailActivity screen = open(0, 0, "");
        assertEquals(View.GONE, screen.findViewById(R.id.iv_edit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_crew_no_distance).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_crew_distance_total).getVisibility());
        assertEquals("这团长很懒，什么都没有留下", text(screen, R.id.tv_briefing_detail));
    }
}
