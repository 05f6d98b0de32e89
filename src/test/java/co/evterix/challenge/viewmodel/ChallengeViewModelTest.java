/*
 * Tests ChallengeViewModel's detail load and sign-up against a local MockWebServer under
 * Robolectric. The tests check both the LiveData the view model publishes and what
 * ChallengeDaoImpl later reads from local storage. Setup points ServerConfig at the server before
 * each test and shuts the server down after. Each test polls the main looper until the relevant
 * LiveData is set.
 */
package co.evterix.challenge.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.challenge.db.ChallengeDaoImpl;
import app.challenge.ui.ChallengeUiUtil;
import app.util2.ServerConfig;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeTaskEntity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A challenge's detail: its status from its dates, its tasks in order, a task after an unfinished
 * one hidden, and the challenge stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeViewModelTest {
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

    @Test
    public void theDetailComesSortedWithLaterTasksHidden() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // A start one hour ago and an end in one hour give the ongoing status. Tasks arrive in the
        // order 3, 1, 2 with hideMultiTask 1. The test expects them sorted by taskOrder: task 1
        // (progress 40) keeps type 1, while tasks 2 and 3, sent with type 2, come back with type
        // 0.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"challengeId\":5,\"title\":\"Ten days\","
                + "\"activityStartTime\":" + (now - 3600) + ",\"activityEndTime\":" + (now + 3600) + ",\"hideMultiTask\":1,\"tasks\":["
                + "{\"taskId\":3,\"challengeId\":5,\"taskOrder\":3,\"taskType\":2,\"taskProgress\":0},"
                + "{\"taskId\":1,\"challengeId\":5,\"taskOrder\":1,\"taskType\":1,\"taskProgress\":40},"
                + "{\"taskId\":2,\"challengeId\":5,\"taskOrder\":2,\"taskType\":2,\"taskProgress\":0}]}}"));
        ChallengeViewModel viewModel = new ChallengeViewModel();

        viewModel.loadDetail(5);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/challenge/getActivity?cid=5"));
        // Up to 50 polls, 100 ms apart, while idling the main looper, so about five seconds.
        for (int i = 0; i < 50 && viewModel.detailData.getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ChallengeEventEntity event = viewModel.detailData.getValue();
        assertEquals(ChallengeUiUtil.STATUS_ONGOING, event.getActivityStatus());
        List<ChallengeTaskEntity> tasks = event.getTasks();
        assertEquals(1, tasks.get(0).getTaskId());
        assertEquals(1, tasks.get(0).getTaskType());
        assertEquals(0, tasks.get(1).getTaskType());
        assertEquals(0, tasks.get(2).getTaskType());
        // A fresh ChallengeDaoImpl reads from storage, so this shows that loadDetail saved the
        // challenge and did not only publish it.
        assertEquals("Ten days", new ChallengeDaoImpl().getChallenge(5).getTitle());
    }

    @Test
    public void signingUpCountsTheUserAmongThoseWhoJoined() throws Exception {
        // Seeds a stored challenge with 12 joined. The reply carries only "ok", so the 13 read
        // back must be the stored count plus one.
        ChallengeEventEntity stored = new ChallengeEventEntity();
        stored.challengeId = 6;
        stored.joinCount = 12;
        stored.save();
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}"));
        ChallengeViewModel viewModel = new ChallengeViewModel();

        viewModel.signUp(6);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().endsWith("/challengeuser/join?cid=6"));
        // signUpMessage being set marks the reply as handled; the stored count is read only after
        // that.
        for (int i = 0; i < 50 && viewModel.signUpMessage.getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ChallengeEventEntity event = new ChallengeDaoImpl().getChallenge(6);
        assertEquals(13, event.getJoinCount());
    }
}
