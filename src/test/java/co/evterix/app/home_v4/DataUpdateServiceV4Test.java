/*
 * Drives DataUpdateServiceV4 against a local server. updateIfNeeded decides whether to start the
 * service and with which data_update kind, and the service's handler then fetches and stores the
 * results. Each test starts from reset update times, a signed-in uid of 42 and an accepted
 * agreement, and the uid goes back to 0 afterwards.
 */
package co.evterix.app.home_v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home's data update: the first visit runs a full update (the dynamic config kept, the push
 * switches taken from the unread counts); later visits refresh the user's data after five minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateServiceV4Test {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the dynamic config and unread-message paths are answered; the push switch
                // value 1 is what the first test expects to find stored.
                if (request.getPath().contains("dynamic_config")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"splash\":3}}");
                }
                if (request.getPath().contains("message/unread")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{},\"pushswitch\":{\"interactive\":1}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 42;
        FunctionAgreement.setAgreed(true);
        // Clears the static last-update times so each test's first call counts as the first visit.
        DataUpdateServiceV4.resetUpdateTimes();
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void theFirstVisitKeepsTheConfigAndThePushSwitches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataUpdateServiceV4.updateIfNeeded(app);
        Intent update = shadowOf(app).getNextStartedService();
        // Kind 1 is the full update; kind 2, seen in the next test, refreshes only the user's
        // data.
        assertEquals("a full update", 1, update.getIntExtra("data_update", 0));

        // onHandleIntent is called directly on the created service, on the test thread, instead of
        // waiting for the service to process its intent.
        Robolectric.buildService(DataUpdateServiceV4.class, update).create().get().onHandleIntent(update);
        // Polls up to 50 times at 100 ms, idling the main looper each time so callbacks posted
        // there run, until the stored switch moves off 0.
        for (int i = 0; i < 50 && PreferenceStore.getInstance().getInt("message_setting_interactive", 0) == 0; i++) {
            Thread.sleep(100);   // the requests run on io threads
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, PreferenceStore.getInstance().getInt("message_setting_interactive", 0));
        assertTrue(PreferenceStore.getDefault().getString("dynamic_config", "").contains("\"splash\":3"));
    }

    @Test
    public void laterVisitsRefreshTheUsersDataOnlyAfterFiveMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        DataUpdateServiceV4.updateIfNeeded(app);
        // The first visit's service intent is taken off the queue, so the next check sees only
        // what the second call starts.
        shadowOf(app).getNextStartedService();

        DataUpdateServiceV4.updateIfNeeded(app);
        assertNull("within five minutes", shadowOf(app).getNextStartedService());

        // Moving the last-notify time back six minutes passes the five-minute threshold without
        // waiting.
        DataUpdateServiceV4.lastNotifyUpdateTime -= 6 * 60 * 1000;
        DataUpdateServiceV4.updateIfNeeded(app);
        assertEquals("the user's data only", 2, shadowOf(app).getNextStartedService().getIntExtra("data_update", 0));
        // Only the kind-2 update is started, not a second full update.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
