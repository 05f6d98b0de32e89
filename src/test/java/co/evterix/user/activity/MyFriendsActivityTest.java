/*
 * Follows a mention from the post screen to the friend picker and back. The post screen's friend
 * button starts the picker, whose follow-list request gets a queued reply with two follows. The
 * list filters that reply down to one row, and tapping it finishes the picker with a result. That
 * result is then handed back to the post screen, which inserts the mention at the saved cursor.
 */
package co.evterix.user.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.feed.R;
import co.evterix.feed.activity.post.PostFeedActivityV2;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The post screen's "@" picks a friend from the follow list and writes "@nick " at the cursor. */
@RunWith(RobolectricTestRunner.class)
public class MyFriendsActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The follow list is fetched for a signed-in user; uid 5 stands in and is cleared after
        // the test.
        LoginUserHolder.getInstance().uid = 5;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    @Test
    public void aFriendPickedForThePostIsMentionedAtTheCursor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://feed_post_v2");
        PostFeedActivityV2 post = Robolectric.buildActivity(PostFeedActivityV2.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        EditText memo = post.findViewById(R.id.edt_release);
        memo.setText("run with");
        // Cursor at 4, just before "with", so "@Ann " goes in there and "run with" becomes "run
        // @Ann with".
        memo.setSelection(4);

        post.findViewById(R.id.ll_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toFriends = shadowOf(post).getNextStartedActivity();
        // Enqueued before the picker is built, since the picker asks for the list as it opens.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"followUid\":7,\"nick\":\"Ann\",\"followStatus\":1},"
                + "{\"followUid\":8,\"nick\":\"Bob\",\"followStatus\":2}]}"));
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class, toFriends).setup().get();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("/follow/list"));
        // The list is asked for with qryType=1 as the whole form body.
        assertEquals("qryType=1", request.getBody().readUtf8());
        // selectType 1 lists only the friends whose follow status is 1.
        RecyclerView list = friends.recyclerView;
        // Only Ann, follow status 1, is kept out of the two follows sent.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The row is bound outside the recycler's layout so its click handler can be run directly.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        assertTrue(friends.isFinishing());
        // The picker's result code and intent are handed back to the post screen as if the picker
        // had returned.
        shadowOf(post).receiveResult(toFriends, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        assertEquals("run @Ann with", memo.getText().toString());
    }
}
