/*
 * Tests the user's route screens under Robolectric, with routes saved to the phone's store by
 * keep() and user 42 logged in around each test. The first test opens my routes through the "me"
 * tab's route row and checks row order, texts and the filtering out of another user's route. The
 * second test uploads a route to a MockWebServer that answers the file upload, the route upload
 * and every other request. It then checks that the server's route id is stored and the row shows
 * uploaded. The third test opens a route's detail, taps start, and checks the run intent and the
 * route nodes and markers stored for the run.
 */
package co.evterix.app.activity.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.KmlRouteRepository;
import app.cache.LocalRouteInfoDao;
import app.cache.RouteMarkerRepository;
import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.R;
import co.evterix.app.bean.LocalRouteInfo;
import co.evterix.app.bean.RouteMarkerNode;
import co.evterix.app.running.activity.StartRunningActivity;
import co.evterix.middleware.fragment_v5.HomeMeFragmentV5;
import com.upyun.library.common.UpConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The "me" tab's route row opens my routes, which lists the user's routes kept on the phone,
 * newest first; a route's upload button sends its file and then the route, and marks it uploaded; a
 * row opens the route's detail, whose start button starts a run on that route.
 */
@RunWith(RobolectricTestRunner.class)
public class MineRouteActivityTest {

    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication();
        // Uid 42 matches the routes that keep() saves for this user; uid 7 stands for another
        // user.
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void logOut() {
        // Clears the login so that later tests start logged out.
        LoginUserHolder.getInstance().uid = 0;
    }

    /**
     * Saves the route at once and returns it, so a test can set more fields and call update().
     */
    private static LocalRouteInfo keep(String name, float kilometre, long createTime, int uid, boolean uploaded) {
        LocalRouteInfo info = new LocalRouteInfo();
        info.setName(name);
        info.setKilometre(kilometre);
        info.setCreateTime(createTime);
        info.setUid(uid);
        info.setUpload(uploaded);
        info.save();
        return info;
    }

    /**
     * Polls up to 50 times at 100 ms, idling the main looper each time. It does not fail on
     * timeout; the caller's next assertion does. The last idle runs whatever the final check left
     * posted.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out at an exact 1080 × 1600. Without a layout the RecyclerView creates no
     * holders, and findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    @Test
    public void myRoutesListTheUsersRoutes() {
        // Create times of 1,000, 2,000 and 3,000. The 3,000 route belongs to uid 7, so the newest
        // listed route is the 2,000 one.
        keep("西湖环线", 10.5f, 1000, 42, false);
        keep("江边绿道", 6.2f, 2000, 42, true);
        keep("别人的路线", 3f, 3000, 7, false);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMeFragmentV5 tab = new HomeMeFragmentV5();
        // commitNow makes the tab's view exist before requireView is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.requireView().findViewById(R.id.layout_route).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MineRouteActivity.class.getName(), intent.getComponent().getClassName());

        MineRouteActivity routes = Robolectric.buildActivity(MineRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOut(routes.findViewById(R.id.rcyRoute));
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("江边绿道", ((TextView) newest.findViewById(R.id.tvRouteName)).getText().toString());
        // 6.2 km is shown with two decimals.
        assertEquals("6.20公里", ((TextView) newest.findViewById(R.id.tvRouteLength)).getText().toString());
        assertEquals("已上传", ((TextView) newest.findViewById(R.id.tvUpload)).getText().toString());
        View older = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("西湖环线", ((TextView) older.findViewById(R.id.tvRouteName)).getText().toString());
        assertEquals("上传", ((TextView) older.findViewById(R.id.tvUpload)).getText().toString());
        // The two routes, then the load-more row; the other user's route is not listed.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void anUploadedRouteKeepsTheServersIdAndShowsUploaded() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // String.valueOf turns a missing header into "null", so requests without a
                // Content-Type fall through. A multipart request is the file upload, and its reply
                // gives the file's url.
                if (String.valueOf(request.getHeader("Content-Type")).startsWith("multipart")) {
                    return new MockResponse().setBody("{\"code\":200,\"url\":\"/route/lake.gpx\"}");
                }
                if (request.getPath().endsWith("/route/upload")) {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"routeId\":501}}");
                }
                // Every other request gets the same ret 0 reply.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":\"signed\"}");
            }
        });
        co.evterix.feed.service.PostFeedServiceTest.startOnUploadPort(server);
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // FORM_HOST is saved and pointed at the test server with its trailing slash removed. The
        // finally block restores it for later tests.
        String formHost = UpConfig.FORM_HOST;
        UpConfig.FORM_HOST = server.url("").toString().replaceAll("/$", "");
        try {
            // A small file in the cache dir serves as the route's file to upload.
            File gpx = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lake.gpx");
            try (FileOutputStream out = new FileOutputStream(gpx)) {
                out.write("<gpx/>".getBytes("UTF-8"));
            }
            LocalRouteInfo route = keep("西湖环线", 10.5f, 1000, 42, false);
            route.setFileUrl(gpx.getPath());
            route.setBenchmarkStr("{\"points\":\"\",\"placeMark\":[]}");
            // update() stores the file path and benchmark that were set after keep() saved the
            // route.
            route.update();

            MineRouteActivity routes = Robolectric.buildActivity(MineRouteActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = laidOut(routes.findViewById(R.id.rcyRoute));
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpload).performClick();
            // A fresh DAO lookup on each poll reads the stored row as it is now, until it holds
            // the server's 501.
            waitFor(() -> new LocalRouteInfoDao().find(route.getId()).getRouteId() == 501);
            assertTrue(new LocalRouteInfoDao().find(route.getId()).isUpload());
            // Laying out again lets the list rebind, so the row shows the state after the upload.
            View row = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
            assertEquals("已上传", ((TextView) row.findViewById(R.id.tvUpload)).getText().toString());
            // Requests are taken in arrival order, skipping the file upload and others until the
            // route upload. If no request comes within 5 s, takeRequest returns null and getPath
            // throws.
            RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
            while (!upload.getPath().endsWith("/route/upload")) {
                upload = server.takeRequest(5, TimeUnit.SECONDS);
            }
            String sent = upload.getBody().readUtf8();
            // The route upload must carry the route's name and the url from the file upload's
            // reply, which shows the file went first.
            assertTrue(sent, sent.contains("\"name\":\"西湖环线\"") && sent.contains("/route/lake.gpx"));
        } finally {
            UpConfig.FORM_HOST = formHost;
            server.shutdown();
        }
    }

    @Test
    public void aRoutesStartButtonRunsThatRoute() {
        LocalRouteInfo route = keep("西湖环线", 10.5f, 1000, 42, true);
        route.setRouteId(77);
        // Three points as "lng,lat,alt" triples; the third has latitude 30.30, as checked at the
        // end. There is one place mark.
        route.setBenchmarkStr("{\"points\":\"120.10,30.20,0 120.15,30.25,0 120.20,30.30,0\","
                + "\"placeMark\":[{\"lat\":30.25,\"lng\":120.15,\"name\":\"补给点\",\"desc\":\"水\",\"imgArr\":[]}]}");
        route.update();

        MineRouteActivity routes = Robolectric.buildActivity(MineRouteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the only row opens the route's detail.
        laidOut(routes.findViewById(R.id.rcyRoute)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(routes).getNextStartedActivity();
        assertEquals(MineRouteDetailActivity.class.getName(), intent.getComponent().getClassName());

        MineRouteDetailActivity detail = Robolectric.buildActivity(MineRouteDetailActivity.class, intent).setup().get();
        assertEquals("西湖环线", ((TextView) detail.findViewById(R.id.tvRouteName)).getText().toString());
        assertEquals("10.50公里", ((TextView) detail.findViewById(R.id.tvRouteLength)).getText().toString());
        detail.findViewById(R.id.tvStartRun).performClick();
        // Waits for the start button to launch the run screen.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent run = shadowOf(detail).getNextStartedActivity();
        assertEquals(StartRunningActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(1, run.getIntExtra("runType", 0));
        assertEquals(77, run.getIntExtra("routeId", 0));
        // Three nodes, one for each triple in the benchmark's points string.
        assertEquals(3, new KmlRouteRepository().getRouteNodes().size());
        assertEquals(30.30, new KmlRouteRepository().getRouteNodes().get(2).getLat(), 1e-9);
        List<RouteMarkerNode> markers = new RouteMarkerRepository().getMarkers();
        assertEquals(1, markers.size());
        assertEquals("补给点", markers.get(0).getName());
    }
}
