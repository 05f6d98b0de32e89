/*
 * Opens the post screen through its GRouter route and checks what reaches PostFeedManager's
 * pending queue, the draft store and the started services. The manager is a process-wide
 * singleton, so setup and teardown both stop posting and drain the queue. Each test is then
 * independent of what an earlier one queued. The third test's server answers every request with
 * domain d9, so a run picked on the screen carries that domain into the post.
 */
package co.evterix.feed.activity.post;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.feed.draft.DraftManager;
import app.feed.manager.PostFeedManager;
import app.user.cache.RealNameCache;
import app.util2.ServerConfig;
import app.core.LoginUserHolder;
import androidx.recyclerview.widget.RecyclerView;
import co.evterix.app.domain.RunRecord;
import co.evterix.feed.R;
import co.evterix.feed.bean.PostParams;
import co.evterix.feed.bean.feed.FeedDraft;
import co.evterix.feed.service.PostFeedService;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A signed-in user writes a feed and posts it: more than 3 topics are refused, a text feed is queued and sent. */
@RunWith(RobolectricTestRunner.class)
public class PostFeedActivityV2Test {
    private final MockWebServer server = new MockWebServer();
    private PostFeedManager manager;

    @Before
    public void signInAndEmptyTheQueue() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 5;
        // Every test here runs with the real-name status stored as verified.
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
        manager = PostFeedManager.getInstance();
        // Posting is stopped before draining, and removeFirstPost repeats until getPendingPosts is
        // empty.
        manager.stopPosting();
        while (!manager.getPendingPosts().isEmpty()) {
            manager.removeFirstPost();
        }
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        // The queue is one for the process: a post left in flight would hold back a later test's post.
        manager.stopPosting();
        while (!manager.getPendingPosts().isEmpty()) {
            manager.removeFirstPost();
        }
        server.shutdown();
    }

    /**
     * GRouter's start is only recorded by Robolectric, so the started intent is taken from the
     * shadow application and built into a live activity with setup().
     */
    private static PostFeedActivityV2 openThePostScreen() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://feed_post_v2");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PostFeedActivityV2.class, intent).setup().get();
    }

    @Test
    public void aWrittenFeedIsQueuedForTheUploadAndMoreThanThreeTopicsAreRefused() {
        Application app = RuntimeEnvironment.getApplication();
        PostFeedActivityV2 screen = openThePostScreen();
        EditText memo = screen.findViewById(R.id.edt_release);
        // getNextStartedService removes each service it returns, so this empty loop discards every
        // service started while the screen opened. The check at the end then sees only the one
        // started by posting.
        while (shadowOf(app).getNextStartedService() != null) { }

        // Four # topics are one over the limit: a toast appears, nothing is queued and the screen
        // stays open.
        memo.setText("#a# #b# #c# #d#");
        screen.findViewById(R.id.tv_post).performClick();
        // Idling the main looper lets the work posted by the click run before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.post_feed_edit_more_than_3_topic_post_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(manager.getPendingPosts().isEmpty());
        assertFalse(screen.isFinishing());

        memo.setText("morning run");
        screen.findViewById(R.id.tv_post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.getPendingPosts().size());
        PostParams post = manager.getPendingPosts().get(0);
        assertEquals("morning run", post.getMemo());
        // A text-only post is queued as type 3, while a post with a run is type 1 in the third
        // test.
        assertEquals(3, post.getType());
        assertTrue(screen.isFinishing());
        // Queuing the post also starts PostFeedService, which was the next service started after
        // the drain above.
        assertEquals(PostFeedService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aFeedKeptAsADraftIsStoredWithItsText() {
        DraftManager drafts = new DraftManager();
        // Earlier drafts are deleted first, so the size check counts only this test's draft.
        for (FeedDraft draft : drafts.getDrafts()) drafts.delete(draft.getId());
        PostFeedActivityV2 screen = openThePostScreen();
        ((EditText) screen.findViewById(R.id.edt_release)).setText("evening run");

        // Keeping a draft opens a MaterialDialog, and its positive button confirms the save and
        // closes the screen.
        screen.findViewById(R.id.tv_keep_draft).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, drafts.getDrafts().size());
        assertEquals("evening run", drafts.getDrafts().get(0).getMemo());
        assertTrue(manager.getPendingPosts().isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRunChosenOnTheScreenAndWhoMaySeeItGoWithThePost() throws Exception {
        // Every path gets the same answer with name West Lake and domainId d9.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":{\"name\":\"West Lake\",\"domainId\":\"d9\"}}");
            }
        });
        // Run fid 3 with postRunId 73 is the only saved run, so the picker list waits for exactly
        // one row.
        RunRecord run = new RunRecord();
        run.fid = 3;
        run.postRunId = 73;
        run.meter = 5000;
        run.second = 1800;
        run.runType = 1;
        run.lasttime = 1700000000L;
        run.save();
        PostFeedActivityV2 screen = openThePostScreen();

        // The runs are shown in a dialog on this screen, not a separate activity, so the list is
        // found on the latest dialog.
        tap(screen.findViewById(R.id.rl_record_select));
        Dialog runs = ShadowDialog.getLatestDialog();
        RecyclerView list = runs.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        // Picking the row starts the domain lookup. The record panel turns visible and the
        // location reads West Lake once the answer arrives.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        waitFor(() -> screen.rl_feed_record.getVisibility() == View.VISIBLE);
        assertEquals("West Lake", screen.tv_location.getText().toString());

        tap(screen.findViewById(R.id.ll_private));
        // The "only me" row in the privacy dialog gives visibleType 3, the same value
        // PostPrivateSettingActivityTest expects from layout_self.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_self));
        tap(screen.findViewById(R.id.tv_post));

        PostParams post = manager.getPendingPosts().get(0);
        // A post with a run is type 1 and carries the run's fid (3), its postRunId (73), the
        // looked-up domain (d9) and the chosen visibility (3).
        assertEquals(1, post.getType());
        assertEquals(3, post.getRecordFid());
        assertEquals(73, post.getPostRunId());
        assertEquals("d9", post.getDomainId());
        assertEquals(3, post.getVisibleType());
    }
}
