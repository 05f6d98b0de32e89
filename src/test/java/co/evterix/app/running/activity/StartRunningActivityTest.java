package co.evterix.app.running.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import co.evterix.app.R;
import co.evterix.app.activity.record.SensorCheckActivity;
import co.evterix.app.bean.SettingInfo;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.map.activity.WarePhoneTipsActivity;
import running.service.RunRecordFacade;
import running.service.RunningServiceManager;

/**
 * An indoor start: the first one checks the phone's sensors instead of starting; the next one
 * opens the running screen for an indoor run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunningActivityTest {

    @Before
    public void noRunInProgress() {
        RunRecordFacade.getInstance().resetRun();
        RunningServiceManager.destroyInstance(RuntimeEnvironment.getApplication());
        // The phone's sensors have not been checked yet: the kept setting is shared by every screen that runs one.
        SettingInfo.shareInstance().getRunSetting().setHasSensorScreenOffBug(0);
        SettingInfo.shareInstance().save();
    }

    @After
    public void signOut() {
        LoginUserHolder.getInstance().uid = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstIndoorStartChecksTheSensorsAndTheNextOpensTheRunningScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserHolder.getInstance().uid = 42;
        FunctionAgreement.setAgreed(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        FuncPermissionHelper.setStepGranted("func_run", true);

        GRouter.getInstance().startActivity(app, "priradex://StartRunningActivity");
        StartRunningActivity start = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(start);
        idle();
        start.view_pager.setCurrentItem(1);
        idle();
        while (shadow.getNextStartedActivity() != null) {
            // the indoor tab's one-time tip
        }

        start.findViewById(R.id.layout_running_start).performClick();
        idle();
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        assertEquals(SensorCheckActivity.class.getName(), check.intent.getComponent().getClassName());
        while (shadow.getNextStartedActivity() != null) {
            // the same start, as the plain list of started screens holds it
        }

        start.findViewById(R.id.layout_running_start).performClick();
        idle();
        Intent running = shadow.getNextStartedActivity();
        assertEquals(RunningDataActivity.class.getName(), running.getComponent().getClassName());
        assertFalse(RunRecordFacade.getInstance().isOutDoorMode());
    }

    /** The indoor tab's phone link opens the tip on where to wear the phone, whose button closes it. */
    @Test
    public void theIndoorPhoneLinkOpensTheWearTip() {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserHolder.getInstance().uid = 42;
        GRouter.getInstance().startActivity(app, "priradex://StartRunningActivity");
        StartRunningActivity start = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        start.view_pager.setCurrentItem(1);
        idle();
        while (shadowOf(start).getNextStartedActivity() != null) {
            // the indoor tab's one-time tip
        }

        start.findViewById(R.id.tv_running_phone).performClick();
        Intent tip = shadowOf(start).getNextStartedActivity();
        assertEquals(WarePhoneTipsActivity.class.getName(), tip.getComponent().getClassName());
        WarePhoneTipsActivity page = Robolectric.buildActivity(WarePhoneTipsActivity.class, tip).setup().get();
        page.findViewById(R.id.tv_ware_phone_ok).performClick();
        assertTrue(page.isFinishing());
    }
}
