/*
 * Tests ChallengeDetailActivity as reached through routes: from the event screen's challenge list,
 * and from a route URI that carries a cid. The dispatcher builds the detail JSON from the mutable
 * fields joinStatus and progressColor, so each test sets them before opening the page. The join
 * endpoint sets joinStatus to 1. open() checks that a routed intent targets
 * ChallengeDetailActivity and then builds the page from it. task() waits for the task adapter and
 * lays out the list to reach a row. Assertions follow the intents the page starts and the dialogs
 * it shows.
 */
package co.evterix.challenge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.util2.ServerConfig;
import co.evterix.app.ui.challenge.ChallengeRunActivity;
import co.evterix.app.view.event.ui.RunningEventActivity;
import co.evterix.challenge.R;
import co.evterix.challenge.fragment.ChallengeListFragment;
import co.evterix.challenge.widget.ChallengeFinishDialog;
import co.evterix.challenge.widget.ChallengeSuccessShareDialog;
import com.grouter.GRouter;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A challenge's page, opened from the challenge list and from the discover tab's link: signing up,
 * a task's sign-in, and the result row's award list and finish card.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeDetailActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Taken in seconds when the instance is created; every time in the detail and list answers is
     * an offset from it.
     */
    private final long now = System.currentTimeMillis() / 1000;
    /** The user's join status that the server gives: 0 until the sign-up reaches it. */
    private volatile int joinStatus;
    /** The tasks' ring colour that the server gives. */
    private volatile String progressColor = "FF8800";

    /**
     * With joinStatus 2, the end time is 60 s in the past and progress is 100. Otherwise the end
     * is now + 3 * 86400 = now + 259200 and progress is 30. The one task, id 9, is a sign-in at a
     * point with radius 200 and timeout 300.
     */
    private String detail(int cid) {
        return "{\"ret\":0,\"data\":{\"challengeId\":" + cid + ",\"title\":\"100 km in May\",\"imageCover\":\"\","
                + "\"activityStartTime\":" + (now - 3600) + ",\"activityEndTime\":" + (now + (joinStatus == 2 ? -60 : 86400 * 3))
                + ",\"userJoinStatus\":" + joinStatus + ",\"joinCount\":12,\"completeCount\":3,\"tasks\":["
                + "{\"taskId\":9,\"challengeId\":" + cid + ",\"taskOrder\":1,\"taskType\":4,\"taskProgress\":" + (joinStatus == 2 ? 100 : 30) + ","
                + "\"taskTitle\":\"Check in\",\"taskTargetShow\":\"10\",\"taskValueShow\":\"3\",\"taskUnit\":\"km\",\"progressColor\":\"" + progressColor + "\","
                + "\"signPlace\":\"Park gate\",\"signPointLat\":30.5,\"signPointLng\":114.3,\"signPointRadius\":200,\"signTimeout\":300}]}}";
    }

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("/challenge/getActivity")) {
                    // Everything after "cid=" must parse as an integer, so cid has to be the last
                    // query parameter: "cid=4" gives 4, and anything trailing throws
                    // NumberFormatException.
                    return new MockResponse().setBody(detail(Integer.parseInt(path.substring(path.indexOf("cid=") + 4))));
                }
                if (path.contains("/challengeuser/join")) {
                    // The sign-up changes shared state, so any detail served afterwards carries
                    // join status 1.
                    joinStatus = 1;
                    return new MockResponse().setBody("{\"ret\":0,\"data\":\"ok\"}");
                }
                if (path.contains("/challenge/challengeList")) {
                    // The list entry lies inside its online window, 1000 s on each side of now,
                    // with activityStatus 1.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"challengeId\":3,\"title\":\"100 km in May\","
                            + "\"activityStartTime\":" + now + ",\"onlineTime\":" + (now - 1000) + ",\"offlineTime\":" + (now + 1000)
                            + ",\"activityStatus\":1}]}");
                }
                if (path.contains("/challengeuser/getAwardUsersV2")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":21,\"prize\":\"Cap\"}]}");
                }
                if (path.contains("/challengeuser/isAwardUser")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"awardUser\":true,\"prize\":\"Cap\"}}");
                }
                // Any path not handled above gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Up to 100 rounds of a 50 ms sleep and a main-looper idle, about 5 s, and it returns silently
     * on timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the adapter exists with more items than position, then measures and lays out the
     * list at 8000 by 4000 px so the row is bound. A missing holder makes the itemView access
     * throw.
     */
    private static View task(ChallengeDetailActivity page, int position) throws InterruptedException {
        idleUntil(() -> page.adapter != null && page.adapter.getItemCount() > position);
        RecyclerView list = page.taskList;
        list.measure(View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 8000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The intent is checked to name ChallengeDetailActivity and is then used to build that
     * activity directly under Robolectric.
     */
    private static ChallengeDetailActivity open(Intent intent) {
        assertEquals(ChallengeDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChallengeDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aChallengeInTheListOpensItsPageWhereItsTaskIsSignedIn() throws Exception {
        // A joined user, so the page shows the task and hides sign-up.
        joinStatus = 1;
        Application app = RuntimeEnvironment.getApplication();
        // The router records the started intent on the application, and the test builds the event
        // screen from that intent itself.
        GRouter.getInstance().startActivity(app, "priradex://running_event?tab=1");
        RunningEventActivity events = Robolectric.buildActivity(RunningEventActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ChallengeListFragment challenges = null;
        // Keeps the last ChallengeListFragment found; if none exists, challenges stays null and
        // the next wait throws.
        for (Fragment fragment : events.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChallengeListFragment) challenges = (ChallengeListFragment) fragment;
        }
        // A final copy, so the lambda below can capture it.
        ChallengeListFragment list = challenges;
        idleUntil(() -> list.adapter != null && list.adapter.getItemCount() > 0);
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 4000);
        // The tap goes to the first item's picture, and it starts the detail page.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.simpledraweeview_challenge_item_pic).performClick();

        ChallengeDetailActivity page = open(shadowOf(events).getNextStartedActivity());
        View row = task(page, 0);
        assertEquals(View.GONE, page.mBtnSignUp.getVisibility());
        assertEquals("Park gate", ((TextView) row.findViewById(R.id.tv_challenge_sign_detail_title)).getText().toString());
        // The task line is the string resource filled with the title and with target plus unit,
        // "10km".
        assertEquals(page.getString(R.string.challenge_detail_task, "Check in", "10km"), ((TextView) row.findViewById(R.id.tv_challenge_sign_detail_task)).getText().toString());

        // The sign-in button starts ChallengeRunActivity with the task id as the string "9" and
        // the place name.
        row.findViewById(R.id.tv_challenge_sign_detail_sign_up).performClick();
        Intent run = shadowOf(page).getNextStartedActivity();
        assertEquals(ChallengeRunActivity.class.getName(), run.getComponent().getClassName());
        assertEquals("9", run.getStringExtra("task_id"));
        assertEquals("Park gate", run.getStringExtra("signplace"));

        assertEquals(View.VISIBLE, page.layout_user.getVisibility());
        page.iv_more.performClick();
        Intent finishers = shadowOf(page).getNextStartedActivity();
        assertEquals(ChallengeAwardActivity.class.getName(), finishers.getComponent().getClassName());
        // MODE_RECENT is compared against getIntExtra's default of 0, so a missing extra fails
        // unless MODE_RECENT is 0.
        assertEquals(ChallengeAwardActivity.MODE_RECENT, finishers.getIntExtra("challenge_mode", 0));
    }

    @Test
    public void signingUpFromTheDiscoverLinkShowsTheTasks() throws Exception {
        // joinStatus keeps its default of 0, so the page offers sign-up and has no task adapter
        // yet.
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://challenge?cid=4");
        ChallengeDetailActivity page = open(shadowOf(app).getNextStartedActivity());
        idleUntil(() -> page.mBtnSignUp.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.mBtnSignUp.getVisibility());
        assertEquals(null, page.adapter);

        // The tap reaches /challengeuser/join, which sets joinStatus to 1; task() then waits until
        // the task list has an adapter with a row.
        page.mBtnSignUp.performClick();
        View row = task(page, 0);
        assertEquals(1, joinStatus);
        assertEquals(View.GONE, page.mBtnSignUp.getVisibility());
        assertEquals("Park gate", ((TextView) row.findViewById(R.id.tv_challenge_sign_detail_title)).getText().toString());
    }

    @Test
    public void aFinishedChallengeShowsItsAwardAndFinishCard() throws Exception {
        // Status 2 makes the served challenge over and its task complete; the result row sits at
        // position 1.
        joinStatus = 2;
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://challenge?cid=5");
        ChallengeDetailActivity page = open(shadowOf(app).getNextStartedActivity());
        View result = task(page, 1);
        // The award text is built from the prize "Cap" that the award-status endpoint returns.
        assertEquals(app.getString(R.string.challenge_award, "Cap"),
                ((TextView) result.findViewById(R.id.tv_challenge_detail_task_content)).getText().toString());

        // The award link starts ChallengeAwardActivity with challenge_id 5 as an int extra.
        result.findViewById(R.id.tv_challenge_detail_task_award).performClick();
        Intent awards = shadowOf(page).getNextStartedActivity();
        assertEquals(ChallengeAwardActivity.class.getName(), awards.getComponent().getClassName());
        assertEquals(5, awards.getIntExtra("challenge_id", 0));
        // Runs the pending main-looper work before the next tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Among the shown dialogs, the last ChallengeFinishDialog is kept; if none is shown, card
        // stays null and the next line throws.
        result.findViewById(R.id.tv_challenge_detail_share_honor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChallengeFinishDialog card = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ChallengeFinishDialog) card = (ChallengeFinishDialog) dialog;
        }
        // The card's title is the completion string filled with the challenge title.
        assertEquals(app.getString(R.string.challenge_success_view_challenge_complete, "100 km in May"),
                card.tv_challenge_share_title.getText().toString());

        // The card is saved as a picture and handed to the share dialog; "other" offers it through the file provider.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChallengeSuccessShareDialog);
        ChallengeSuccessShareDialog share = (ChallengeSuccessShareDialog) ShadowDialog.getLatestDialog();
        String picture = share.createShareData().getPicPath();
        // The saved picture must exist with a non-zero length.
        assertTrue(new File(picture).length() > 0);
        // "Other" starts a chooser whose EXTRA_INTENT wraps the send intent. That intent's
        // EXTRA_STREAM must equal the FileProvider content URI for the picture under the given
        // authority.
        share.findViewById(R.id.btn_filter_share_other).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FileProvider.getUriForFile(app, "com.imin.sport.fileprovider", new File(picture)),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aTaskWithoutARingColourIsShown() throws Exception {
        joinStatus = 1;
        // An empty colour string; the test only checks that the row still renders with its place
        // title.
        progressColor = "";
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://challenge?cid=6");
        ChallengeDetailActivity page = open(shadowOf(app).getNextStartedActivity());

        View row = task(page, 0);
        assertEquals("Park gate", ((TextView) row.findViewById(R.id.tv_challenge_sign_detail_title)).getText().toString());
    }
}
