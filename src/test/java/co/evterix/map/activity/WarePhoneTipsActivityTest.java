package co.evterix.map.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.LoginUserHolder;
import co.evterix.app.R;
import co.evterix.app.running.activity.StartRunningActivity;
import running.service.RunRecordFacade;
import running.service.RunningServiceManager;

/** The indoor run's tip on where to wear the phone, opened from the indoor tab's phone button. */
@RunWith(RobolectricTestRunner.class)
public class WarePhoneTipsActivityTest {

    @After
    public void signOut() {
        LoginUserHolder.getInstance().uid = 0;
    }

    @Test
    public void theIndoorTabsPhoneButtonOpensTheTipAndItsButtonClosesIt() {
        RunRecordFacade.getInstance().resetRun();
        Application app = RuntimeEnvironment.getApplication();
        RunningServiceManager.destroyInstance(app);
        LoginUserHolder.getInstance().uid = 42;
        GRouter.getInstance().startActivity(app, "priradex://StartRunningActivity");
        StartRunningActivity start = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        start.view_pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(start).getNextStartedActivity() != null) {
            // the indoor tab's one-time tip
        }

        start.findViewById(R.id.tv_running_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tip = shadowOf(start).getNextStartedActivity();
        assertEquals(WarePhoneTipsActivity.class.getName(), tip.getComponent().getClassName());
        WarePhoneTipsActivity screen = Robolectric.buildActivity(WarePhoneTipsActivity.class, tip).setup().get();
        screen.findViewById(R.id.tv_ware_phone_ok).performClick();
        assertTrue(screen.isFinishing());
    }
}
