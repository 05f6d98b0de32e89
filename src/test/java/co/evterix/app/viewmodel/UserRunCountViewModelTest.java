/*
 * Checks the view model that fetches the user's run totals. With a signed-in uid, it asks
 * /user/getCount on the local server and publishes the parsed counts through one LiveData; a
 * non-zero ret goes to the error LiveData instead, and a uid of 0 sends no request. MyInfo's uid
 * is a field on a shared instance, so each test sets it and stop() resets it to 0 for the next
 * test.
 */
package co.evterix.app.viewmodel;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.ServerConfig;
import co.evterix.app.bean.UserRunCount;
import co.evterix.app.db.MyInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The run share card's totals (bets, online marathons, badges) come from the user server. */
@RunWith(RobolectricTestRunner.class)
public class UserRunCountViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheUserHostAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        MyInfo.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void aSignedInUserGetsTheCountsTheServerSends() throws Exception {
        MyInfo.getInstance().uid = 7;
        // An enqueued answer goes to the next request whatever its path, so the path is checked
        // afterwards with takeRequest().
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"betCount\":3,\"ypMlCount\":2,\"badgeCount\":11}}"));
        UserRunCountViewModel viewModel = new UserRunCountViewModel();
        viewModel.getUserRunCount();
        // The answer arrives asynchronously, so the test polls until the LiveData holds a value.
        waitFor(() -> viewModel.getRunCountLiveData().getValue() != null);
        UserRunCount count = viewModel.getRunCountLiveData().getValue();
        assertEquals(3, count.getBetCount());
        assertEquals(2, count.getYpMlCount());
        assertEquals(11, count.getBadgeCount());
        assertEquals("/user/getCount", server.takeRequest().getPath());
    }

    @Test
    public void aRefusalGoesToTheErrorAndAGuestAsksNothing() throws Exception {
        MyInfo.getInstance().uid = 7;
        server.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"busy\"}"));
        UserRunCountViewModel viewModel = new UserRunCountViewModel();
        viewModel.getUserRunCount();
        waitFor(() -> viewModel.getRunCountErrorLiveData().getValue() != null);
        // On a refusal, the counts LiveData is left null.
        assertNull(viewModel.getRunCountLiveData().getValue());

        MyInfo.getInstance().uid = 0;
        UserRunCountViewModel guest = new UserRunCountViewModel();
        guest.getUserRunCount();
        // The count stays at 1, the signed-in request only, so the guest's call made no request.
        assertEquals(1, server.getRequestCount());
    }
}
