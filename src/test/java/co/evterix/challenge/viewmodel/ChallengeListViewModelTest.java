/*
 * Tests ChallengeListViewModel against a local MockWebServer under Robolectric. The @Before hook
 * points ServerConfig's API server at that server and saves it, so every request the view model
 * makes lands there. Each test queues one canned JSON reply, calls one load method on a fresh view
 * model, then waits for the result on the view model's LiveData. Values reach that LiveData
 * through the main looper, so every wait idles the looper while it polls.
 */
package co.evterix.challenge.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeListEntity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Challenges: the user's challenges come a page at a time, latest start first; the challenge list
 * keeps the challenges that are online now, the cancelled ones apart, each list ending with its
 * header row.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeListViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls at most 50 times, 100 ms apart, so it waits about five seconds. Each round idles the
     * main looper so values posted to it get delivered. On timeout it returns null, and the caller
     * then fails at first use.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 50 && data.getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    /**
     * Builds one challenge as JSON, with times in epoch seconds. For example, event(11,
     * 1700000000, 0, 0, 1, 0) gives challengeId 11, title c11, start 1700000000, online and
     * offline times 0, status 1 and priority 0.
     */
    private static String event(int id, long start, long online, long offline, int status, int priority) {
        return "{\"challengeId\":" + id + ",\"title\":\"c" + id + "\",\"activityStartTime\":" + start
                + ",\"onlineTime\":" + online + ",\"offlineTime\":" + offline
                + ",\"activityStatus\":" + status + ",\"priority\":" + priority + "}";
    }

    @Test
    public void pagesOfTheUsersChallengesComeLatestStartFirst() throws Exception {
        // The server sends 11 before 12, but 12 starts later (1710000000 against 1700000000).
        // Getting 12 first shows that the view model reorders by start time, latest first.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":["
                + event(11, 1700000000, 0, 0, 1, 0) + "," + event(12, 1710000000, 0, 0, 1, 0) + "]}"));
        ChallengeListViewModel viewModel = new ChallengeListViewModel();

        viewModel.loadEventsByPage(2);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Only the end of the path is checked, so a prefix on the base URL does not matter; the
        // page number goes out as given.
        assertTrue(request.getPath(), request.getPath().endsWith("/challenge/myChallenges?page=2"));
        List<ChallengeEventEntity> events = await(viewModel.challengeEventsLiveData);
        assertEquals(2, events.size());
        assertEquals(12, events.get(0).getChallengeId());
        assertEquals(11, events.get(1).getChallengeId());
    }

    @Test
    public void theListKeepsTheOnlineChallengesAndSetsTheCancelledApart() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Traced against the window online from now-1000 to offline at now+1000: 1 and 2 are
        // online with status 1 and stay. 3 has status 2 and goes to the cancelled list. 4 went
        // offline 10 s ago and 5 comes online in 500 s, so both are dropped. Event 2 leads event 1
        // and has both the higher priority (5 against 1) and the later start (now-50 against
        // now-100).
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":["
                + event(1, now - 100, now - 1000, now + 1000, 1, 1) + ","
                + event(2, now - 50, now - 1000, now + 1000, 1, 5) + ","
                + event(3, now, now - 1000, now + 1000, 2, 0) + ","
                + event(4, now, now - 1000, now - 10, 1, 9) + ","
                + event(5, now, now + 500, now + 1000, 1, 9) + "]}"));
        ChallengeListViewModel viewModel = new ChallengeListViewModel();

        viewModel.loadChallengeList();

        ChallengeListEntity list = await(viewModel.challengeListLiveData);
        List<ChallengeEventEntity> open = list.getNotCancelList();
        assertEquals(3, open.size());
        assertEquals(2, open.get(0).getChallengeId());
        assertEquals(1, open.get(1).getChallengeId());
        // Each list ends with a placeholder row carrying the view model's constant id, so two real
        // challenges plus that row make three.
        assertEquals(ChallengeListViewModel.PLACEHOLDER_ID_NOT_CANCELLED, open.get(2).getChallengeId());
        List<ChallengeEventEntity> cancelled = list.getCancelList();
        assertEquals(2, cancelled.size());
        assertEquals(3, cancelled.get(0).getChallengeId());
        assertEquals(ChallengeListViewModel.PLACEHOLDER_ID_CANCELLED, cancelled.get(1).getChallengeId());
    }

    @Test
    public void everyNewCompletionReachesTheObservers() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"challengeId\":21,\"completeTime\":" + now
                + "},{\"challengeId\":22,\"completeTime\":" + now + "}]}"));
        ChallengeListViewModel viewModel = new ChallengeListViewModel();
        List<Integer> shown = new ArrayList<>();
        // observeForever needs no lifecycle owner, and the list records every emission, whereas
        // getValue would only show the last one.
        viewModel.completeChallengeLiveData.observeForever(entity -> shown.add(entity.getChallengeId()));

        viewModel.loadCompleteChallenges();

        for (int i = 0; i < 50 && shown.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(21, 22), shown);
    }
}
