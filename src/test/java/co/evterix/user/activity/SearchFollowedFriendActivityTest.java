/*
 * Checks the search screen for followed users. Text typed into the search view's EditText and the
 * keyboard's search action post the keyword, and the reply fills the list or, when it is empty,
 * shows the empty view. Each reply is queued before its search so the server answers in order. The
 * same activity serves both searches, so the second must replace the two rows the first left.
 */
package co.evterix.user.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Searching the users one follows: the keyboard's search key asks the server, the list shows them. */
@RunWith(RobolectricTestRunner.class)
public class SearchFollowedFriendActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSearchListsTheFriendsFoundAndNoneShowsTheEmptyView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://search_followed_friend");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SearchFollowedFriendActivity activity = Robolectric.buildActivity(SearchFollowedFriendActivity.class, intent).setup().get();
        // The search field and the list come from the custom views' accessors, not from lookups by
        // id.
        EditText keyword = activity.mSearchView.getEditText();
        RecyclerView list = activity.mSwipeRefreshLayout.getRootListView();

        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"followUid\":7,\"nick\":\"Ann\",\"followStatus\":1},"
                + "{\"followUid\":8,\"nick\":\"Annie\",\"followStatus\":2}]}"));
        keyword.setText("ann");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // endsWith accepts any prefix the API host puts before /follow/search.
        assertTrue(request.getPath().endsWith("/follow/search"));
        assertEquals("keyword=ann", request.getBody().readUtf8());
        // The reply holds two users, Ann and Annie, which give two rows, and the empty view stays
        // hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.mEmptyView.getVisibility());

        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[]}"));
        keyword.setText("zed");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second search sends only the new keyword, and the earlier text does not carry over.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().equals("keyword=zed"));
        waitFor(() -> activity.mEmptyView.getVisibility() == View.VISIBLE);
        // The empty reply leaves none of the first search's rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
