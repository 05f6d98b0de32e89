/*
 * Runs the home advert pop-up end to end against a MockWebServer. Adverts are synced from the
 * server into the process's advert database, the launcher activity is started from the package's
 * launch intent, and the pop-up is read from the activity's private adverseDialog field. Closing
 * the pop-up records its advert as forbidden in the database, so the next launch shows the next
 * advert. A second test feeds adverts to the dialog directly to check that a later location advert
 * does not replace the one shown. Setup points the API host at the server and signs a user in;
 * teardown clears the stored adverts and signs out.
 */
package co.evterix.app.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import advert.manager.AdvertManager;
import advert.presenter.AdvertPresenter;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.bean.LocationBean;
import com.google.gson.Gson;
import co.evterix.advert.bean.Advert;
import co.evterix.app.home_v4.activity.HomeActivityV5;
import co.evterix.middleware.fragment_v5.ShadowGifViewUtils;
import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The home page's advert pop-up: it shows the server's pop-up advert of the highest order, opens its
 * page when tapped, and once closed that advert does not pop up again.
 */
@RunWith(RobolectricTestRunner.class)
// The launcher's SDKs, as in HomeActivityV5Test: Umeng push and its AAR's libraries carry no stack map frames.
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = {"pl.droidsonroids.gif", "com.umeng",
        "com.taobao", "com.alibaba.sdk", "anet.channel", "anetwork.channel", "org.android.spdy", "org.android.agoo"})
public class HomeAdverseDialogTest {
    // A new local server for each test instance, started in setup and shut down in teardown.
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        // Gets the application before the config is written, so the app exists first.
        RuntimeEnvironment.getApplication();
        server.start();
        // Every API request then goes to the local server; save() keeps the new host in the stored
        // config.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        FunctionAgreement.setAgreed(true);
        // A non-zero uid stands for the signed-in runner; teardown puts 0 back.
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void stop() throws Exception {
        // The adverts stored stay in the process's database: later tests start with none.
        new AdvertManager().clearAdverts();
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    // Builds one pop-up advert of type 5 as JSON, published a minute before now and withdrawn an
    // hour after, so it is live; id 22 gives the title p22 and a jump URL ending in /p22.
    private static String popup(int id, int order, long now) {
        return "{\"ad_id\":" + id + ",\"ad_type\":5,\"ad_title\":\"p" + id + "\",\"img_url\":\"\",\"jump_url\":\"https://example.com/p"
                + id + "\",\"disp_order\":" + order + ",\"pub_time\":" + (now - 60) + ",\"depub_time\":" + (now + 3600) + "}";
    }

    // Polls up to 50 rounds, each sleeping 100 ms of real time for background threads and then
    // advancing the main looper 100 ms, so about 5 s at most. It returns quietly if the condition
    // never holds, leaving the assertions after it to fail.
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The launcher opened for a signed-in runner: its splash, with no start-up advert, closes and the
     * launcher pops up its advert dialog; the test taps the advert.
     */
    private static HomeAdverseDialog launchAndTap() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Built from the launch intent, so the launcher's own start-up path runs.
        HomeActivityV5 home = Robolectric.buildActivity(HomeActivityV5.class, launch).setup().get();
        idleUntil(() -> {
            // The dialog sits in a private field read by reflection, and it counts only once its
            // dialog is showing.
            HomeAdverseDialog shown = ReflectionHelpers.getField(home, "adverseDialog");
            return shown != null && shown.getDialog() != null && shown.getDialog().isShowing();
        });
        HomeAdverseDialog dialog = ReflectionHelpers.getField(home, "adverseDialog");
        assertTrue(dialog.getDialog().isShowing());
        // Tapping the advert's content starts its page activity, which the caller reads off the
        // application.
        dialog.getDialog().findViewById(R.id.content_view).performClick();
        return dialog;
    }

    @Test
    public void theTopPopUpAdvertShowsAndOnceClosedTheNextOneShows() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Two pop-ups, id 21 with order 1 and id 22 with order 9; the test expects 22, the higher
        // order, to show first.
        String popups = "{\"ret\":0,\"msg\":\"\",\"data\":[" + popup(21, 1, now) + "," + popup(22, 9, now) + "]}";
        // Only the advert list path gets the pop-ups; any other request gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("/advert-list") ? new MockResponse().setBody(popups)
                        : new MockResponse().setResponseCode(404);
            }
        });
        // Syncs without a view, then waits until both type-5 adverts are stored before the
        // launcher starts.
        new AdvertPresenter(null).syncAdverts();
        idleUntil(() -> new AdvertManager().queryAdsByTypeWithLimit(5, 50).size() == 2);
        Application app = RuntimeEnvironment.getApplication();

        HomeAdverseDialog first = launchAndTap();
        Intent page = shadowOf(app).getNextStartedActivity();
        // The advert's jump URL reaches the page as its url extra.
        assertEquals("https://example.com/p22", page.getStringExtra("url"));

        first.getDialog().findViewById(R.id.imageview_home_adverse_dialog_close).performClick();
        // Advert 22 as stored, needed to ask whether it is now forbidden.
        Advert top = new AdvertManager().queryAdsByTypeWithLimit(5, 50).stream()
                .filter(ad -> ad.getAd_id() == 22).findFirst().get();
        // Waits until the dialog has let go of its dialog and advert 22 is recorded as forbidden;
        // the next launch depends on that record.
        idleUntil(() -> first.getDialog() == null && new AdvertManager().findForbidAdvert(top) != null);

        // the next launch pops up the next one
        launchAndTap();
        // With 22 forbidden, the next launch shows 21.
        assertEquals("https://example.com/p21", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * The location's adverts, asked for before the pop-up showed, answer after it: the pop-up keeps
     * its advert, and a tap opens it.
     */
    @Test
    public void aLocationAdvertAnsweringLateLeavesTheShownPopUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivityV5 home = Robolectric.buildActivity(HomeActivityV5.class, launch).setup().get();
        // A dialog made by hand and tied to the launched activity, separate from any the launcher
        // made itself.
        HomeAdverseDialog dialog = new HomeAdverseDialog();
        dialog.setActivity(home);
        // The location is set before any adverts arrive.
        dialog.onLocationReady(new LocationBean(30.0, 120.0));
        long now = System.currentTimeMillis() / 1000;
        Gson gson = new Gson();
        // Advert 21 arrives first and becomes the shown pop-up.
        dialog.onAdvertsLoaded(new ArrayList<>(List.of(gson.fromJson(popup(21, 1, now), Advert.class))));
        idleUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());

        // A location advert of type 26 whose coordinate hint matches the location given and whose
        // trigger hint is 1000.
        Advert nearby = gson.fromJson("{\"ad_id\":31,\"ad_type\":26,\"ad_title\":\"l31\",\"img_url\":\"\",\"jump_url\":"
                + "\"https://example.com/l31\",\"disp_order\":1,\"pull_down_hints\":\"30.0,120.0\",\"trigger_jump_url_hints\":\"1000\"}", Advert.class);
        // Arrives while the pop-up is already showing.
        dialog.onAdvertsLoaded(new ArrayList<>(List.of(nearby)));
        dialog.getDialog().findViewById(R.id.content_view).performClick();

        // The tap still opens advert 21's page.
        assertEquals("https://example.com/p21", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }
}
