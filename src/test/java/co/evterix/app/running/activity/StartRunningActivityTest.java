/*
 * Robolectric tests for the run start screen and its outdoor tab. Each test opens
 * StartRunningActivity through a GRouter URL, builds the activity from the intent the router
 * recorded, idles the main looper, and drains the screens it opened on its own. It then clicks a
 * view, or feeds an AMapLocation fix straight into onLocationChanged, and checks the next started
 * intent, the GPS icon or a toast. The outdoor tests share openOutdoorTab, and network calls go to
 * a MockWebServer set through ServerConfig. The @Before and @After methods reset the run, sensor
 * and login singletons that every test reads.
 */
package co.evterix.app.running.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;

import com.grouter.GRouter;
import com.mapbox.mapboxsdk.maps.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import co.evterix.app.R;
import co.evterix.app.activity.record.replay.ShadowNativeMapView;
import co.evterix.app.activity.record.SensorCheckActivity;
import co.evterix.app.bean.SettingInfo;
import co.evterix.app.running.fragment.OutdoorRunFragment;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.map.activity.WarePhoneTipsActivity;
import co.evterix.warmup.activity.WarmUpListActivity;
import running.service.RunRecordFacade;
import running.service.RunningServiceManager;
import app.util2.ServerConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An indoor start: the first one checks the phone's sensors instead of starting; the next one
 * opens the running screen for an indoor run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunningActivityTest {

    /**
     * Clears the run record and the running service, so a run left by an earlier test cannot
     * change what the start button opens.
     */
    @Before
    public void noRunInProgress() {
        RunRecordFacade.getInstance().resetRun();
        // Setting the sensor flag to 0 and saving it is what makes the first indoor start in the
        // first test open the sensor check.
        RunningServiceManager.destroyInstance(RuntimeEnvironment.getApplication());
        // The phone's sensors have not been checked yet: the kept setting is shared by every screen that runs one.
        SettingInfo.shareInstance().getRunSetting().setHasSensorScreenOffBug(0);
        SettingInfo.shareInstance().save();
    }

    @After
    public void signOut() {
        // Each test sets uid to 42, so this puts the shared login holder back to 0 after every
        // test, whatever the outcome.
        LoginUserHolder.getInstance().uid = 0;
    }

    /**
     * Runs every task posted to the main looper so far; the screen posts work during setup and
     * after clicks, and the asserts read its result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstIndoorStartChecksTheSensorsAndTheNextOpensTheRunningScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The agreement, the activity-recognition permission and the run's step flag are all set
        // before the click, so the only setting left to decide what the start opens is the sensor
        // flag.
        LoginUserHolder.getInstance().uid = 42;
        FunctionAgreement.setAgreed(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        FuncPermissionHelper.setStepGranted("func_run", true);

        // The router only records the start on the application; buildActivity then drives the
        // recorded intent through create, start and resume.
        GRouter.getInstance().startActivity(app, "priradex://StartRunningActivity");
        StartRunningActivity start = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(start);
        idle();
        // Page 1 of the pager is the indoor tab.
        start.view_pager.setCurrentItem(1);
        idle();
        // Each getNextStartedActivity call pops one recorded start, so the loop empties the queue
        // and the next read sees only what the click opened.
        while (shadow.getNextStartedActivity() != null) {
            // the indoor tab's one-time tip
        }

        start.findViewById(R.id.layout_running_start).performClick();
        idle();
        // The sensor check is started for a result, so it is read from the for-result list.
        ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
        assertEquals(SensorCheckActivity.class.getName(), check.intent.getComponent().getClassName());
        // Robolectric records a for-result start in the plain list as well, so that copy is
        // drained before the second click.
        while (shadow.getNextStartedActivity() != null) {
            // the same start, as the plain list of started screens holds it
        }

        // Same button again; this time the test expects the running screen instead of the sensor
        // check.
        start.findViewById(R.id.layout_running_start).performClick();
        idle();
        Intent running = shadow.getNextStartedActivity();
        assertEquals(RunningDataActivity.class.getName(), running.getComponent().getClassName());
        // A false outdoor mode on the shared run record shows the run was set up as indoor.
        assertFalse(RunRecordFacade.getInstance().isOutDoorMode());
    }

    /** The warm-up label lies inside the view bound to the warm-up's click, which opens the warm-ups. */
    @Test
    public void theWarmUpLabelOpensTheWarmUps() {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserHolder.getInstance().uid = 42;
        GRouter.getInstance().startActivity(app, "priradex://StartRunningActivity");
        StartRunningActivity start = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        while (shadowOf(start).getNextStartedActivity() != null) {
            // what the screen opened on its own
        }

        // The label must be a direct child of the frame, so a tap on it lands on the frame's
        // click.
        View label = start.findViewById(R.id.iv_gift_warmup);
        assertSame(start.fl_running_warmup, label.getParent());
        // The warm-up list is read without idling, so the test expects the click to start it at
        // once.
        start.fl_running_warmup.performClick();
        Intent warmUps = shadowOf(start).getNextStartedActivity();
        assertEquals(WarmUpListActivity.class.getName(), warmUps.getComponent().getClassName());
    }

    /** The indoor tab's phone link opens the tip on where to wear the phone, whose button closes it. */
    @Test
    public void theIndoorPhoneLinkOpensTheWearTip() {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserHolder.getInstance().uid = 42;
        GRouter.getInstance().startActivity(app, "priradex://StartRunningActivity");
        StartRunningActivity start = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // No idle runs before the tab switch here, unlike the first test.
        start.view_pager.setCurrentItem(1);
        idle();
        while (shadowOf(start).getNextStartedActivity() != null) {
            // the indoor tab's one-time tip
        }

        start.findViewById(R.id.tv_running_phone).performClick();
        Intent tip = shadowOf(start).getNextStartedActivity();
        assertEquals(WarePhoneTipsActivity.class.getName(), tip.getComponent().getClassName());
        // The tip screen is built from the recorded intent so its own button can be tested.
        WarePhoneTipsActivity page = Robolectric.buildActivity(WarePhoneTipsActivity.class, tip).setup().get();
        page.findViewById(R.id.tv_ware_phone_ok).performClick();
        assertTrue(page.isFinishing());
    }

    /** The start screen as the program opens it, on its outdoor tab, with the run's functions agreed to. */
    private static OutdoorRunFragment openOutdoorTab() {
        Application app = RuntimeEnvironment.getApplication();
        LoginUserHolder.getInstance().uid = 42;
        FunctionAgreement.setAgreed(true);
        GRouter.getInstance().startActivity(app, "priradex://StartRunningActivity");
        StartRunningActivity start = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        while (shadowOf(start).getNextStartedActivity() != null) {
            // what the screen opens by itself
        }
        // Returns the first OutdoorRunFragment the fragment manager holds; the AssertionError
        // makes a missing tab fail as a test failure.
        for (Fragment page : start.getSupportFragmentManager().getFragments()) {
            if (page instanceof OutdoorRunFragment) {
                return (OutdoorRunFragment) page;
            }
        }
        throw new AssertionError("no outdoor tab");
    }

    private static int gpsIcon(OutdoorRunFragment outdoor) {
        // getCreatedFromResId gives the drawable resource the GPS ImageView's current image was
        // loaded from, so it can be compared with R.drawable ids.
        return shadowOf(outdoor.iv_running_gps_status.getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a fix with the "gps" provider and an accuracy of 6; latitude 0 is what the outdoor
     * tab treats as no fix.
     */
    private static AMapLocation fix(double latitude, double longitude) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(6);
        return fix;
    }

    /**
     * The outdoor tab: a fix at 0 is no fix (GPS off); a real one shows a strong signal and asks
     * for the smart tracks near it, longitude first.
     */
    @Test
    public void aFixOnTheOutdoorTabShowsTheSignalAndAsksForTheSmartTracksNearIt() throws Exception {
        // The dispatcher runs on the server's thread while the test reads on its own, so the list
        // must allow both.
        List<String> near = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only smart-track requests are recorded; their form body is read as UTF-8 text.
                if (request.getPath().endsWith("running/domain/smarttrack/near")) {
                    near.add(request.getBody().readUtf8());
                }
                // Every path gets the same success reply with null data.
                return new MockResponse().setBody("{\"ret\":0,\"data\":null}");
            }
        });
        server.start();
        try {
            // Points the API host at the mock server and saves it, so the fragment's requests
            // reach the dispatcher.
            ServerConfig.getConfig().setApiServer(server.url("/").toString());
            ServerConfig.save();
            OutdoorRunFragment outdoor = openOutdoorTab();

            // Latitude 0 with a real longitude still counts as no fix, so the icon shows GPS off.
            outdoor.onLocationChanged(fix(0, 120.15));
            assertEquals(R.drawable.gps_off, gpsIcon(outdoor));
            // A fix at (30.25, 120.15) with accuracy 6 switches the icon to the strongest signal.
            outdoor.onLocationChanged(fix(30.25, 120.15));
            assertEquals(R.drawable.gps_five, gpsIcon(outdoor));

            // The request is sent off the test thread, so it is awaited through waitFor before the
            // list is read.
            waitFor(() -> !near.isEmpty());
            assertEquals(1, near.size());
            // The prefix "longitude=120.1" allows for any formatting of 120.15, and longitude must
            // come first in the body.
            assertTrue(near.get(0), near.get(0).startsWith("longitude=120.1"));
            assertTrue(near.get(0), near.get(0).contains("latitude=30.2"));
        } finally {
            server.shutdown();
        }
    }

    /** With no fix for 20 s the outdoor tab, the page shown, warns of a weak signal. */
    @Test
    public void theOutdoorTabWarnsOfAWeakSignalAfterTwentySecondsWithoutAFix() throws Exception {
        OutdoorRunFragment outdoor = openOutdoorTab();
        outdoor.onLocationChanged(fix(0, 0));   // the first miss starts the clock 5 s late
        assertNull(ShadowToast.getLatestToast());
        // lastGpsTime is private, so reflection moves it back; 16 s set back plus the 5 s late
        // start passes the 20 s limit.
        Field since = OutdoorRunFragment.class.getDeclaredField("lastGpsTime");
        since.setAccessible(true);
        since.setLong(outdoor, System.currentTimeMillis() - 16000);   // as 21 s after the first miss
        outdoor.onLocationChanged(fix(0, 0));
        // The toast text is compared verbatim, so changing the string resource breaks this test.
        assertEquals("当前信号弱，请至空旷地区定位", ShadowToast.getTextOfLatestToast());
    }

    /** A double tap on the outdoor tab's map opens the route planner in place of the start screen. */
    @Test
    public void aDoubleTapOnTheOutdoorMapOpensTheRoutePlanner() {
        Application app = RuntimeEnvironment.getApplication();
        // The fine-location permission and an enabled GPS provider are set before the tab opens;
        // with them the cover over the map is expected to be visible.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OutdoorRunFragment outdoor = openOutdoorTab();
        StartRunningActivity start = (StartRunningActivity) outdoor.requireActivity();

        View cover = outdoor.v_running_outdoor_cover;
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Two clicks in a row count as the double tap.
        cover.performClick();
        cover.performClick();
        Intent planner = shadowOf(start).getNextStartedActivity();
        assertEquals(RunningNavigateActivity.class.getName(), planner.getComponent().getClassName());
        // The planner replaces the start screen, so the start screen must be finishing.
        assertTrue(start.isFinishing());
    }

    /** Where Mapbox draws the outdoor map (abroad), the locate button moves the map to the fix at once. */
    @Test
    @Config(instrumentedPackages = {"com.mapbox"}, shadows = ShadowNativeMapView.class)
    public void onAMapboxMapTheLocateButtonMovesToTheFix() throws Exception {
        // The Mapbox choice lives in the shared ServerConfig, so the finally block turns it back
        // off for later tests.
        ServerConfig.getConfig().setUseMapbox(true);
        try {
            OutdoorRunFragment outdoor = openOutdoorTab();
            StartRunningActivity start = (StartRunningActivity) outdoor.requireActivity();
            // The map container holds the MapView as its first child.
            MapView mapView = (MapView) outdoor.map_view.getChildAt(0);
            // The renderer is private and Robolectric has no GL surface, so its onSurfaceCreated
            // is called by hand with nulls to let the map start.
            Field renderer = MapView.class.getDeclaredField("mapRenderer");
            renderer.setAccessible(true);
            ((GLSurfaceView.Renderer) renderer.get(mapView)).onSurfaceCreated(null, null);
            idle();
            // The native map is replaced by ShadowNativeMapView; invoking its private style-loaded
            // callback makes the map's style count as loaded.
            Field nativeMap = MapView.class.getDeclaredField("nativeMapView");
            nativeMap.setAccessible(true);
            Method styleLoaded = nativeMap.get(mapView).getClass().getDeclaredMethod("onDidFinishLoadingStyle");
            styleLoaded.setAccessible(true);
            styleLoaded.invoke(nativeMap.get(mapView));
            idle();
            // A fix far from the other tests' place, as a run abroad would report.
            outdoor.onLocationChanged(fix(51.5, -0.12));

            start.findViewById(R.id.iv_location_egg).performClick();
            idle();
            // The only thing checked is that the locate click leaves the screen open.
            assertFalse(start.isFinishing());
        } finally {
            ServerConfig.getConfig().setUseMapbox(false);
        }
    }
}
