/*
 * Asks the app's extension config for a private chat's plugins and clicks the card plugin from a
 * fragment hosted in a bare activity. It follows the started intent into the friend search screen.
 * There it types a keyword, lets the search query the mock server, picks the single friend
 * returned and confirms the dialog. Finally it reads the result the search screen finishes with.
 * The queued answer holds one followed friend, uid 7, whose details become the card's query
 * parameters.
 */
package app.im.plugin;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.util2.ServerConfig;
import co.evterix.app.rong.extension.PriradexImagePlugin;
import co.evterix.app.rong.extension.PriradexLocationPlugin;
import co.evterix.user.activity.SearchFollowedFriendActivity;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A chat's input bar offers the app's plugins, the card last; it opens the friend search in its chat mode, and
 * a confirmed friend comes back as the card's address (uid, nick and face).
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingCardPluginTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aConfirmedFriendComesBackAsTheCard() throws Exception {
        // Queued before the server starts; the server still serves it to the first request.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":[{\"followUid\":7,"
                + "\"nick\":\"Ann\",\"faceurl\":\"https://img.example/7.jpg\",\"followStatus\":1}]}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // The plugin list is built for a private chat with target id "9".
        List<IPluginModule> plugins = new PriradexExtensionConfig()
                .getPluginModules(Conversation.ConversationType.PRIVATE, "9");
        // The default file, location and image plugins give way to the app's own four.
        assertEquals(4, plugins.size());
        assertTrue(plugins.get(0) instanceof PriradexImagePlugin && plugins.get(1) instanceof PriradexLocationPlugin
                && plugins.get(2) instanceof RecordHistoryPlugin);
        IPluginModule card = plugins.get(3);
        assertTrue(card instanceof VisitingCardPlugin);

        // The plugin is clicked from a fragment attached to an activity, so an empty fragment is
        // added to a plain activity and committed at once with commitNow.
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment input = new Fragment();
        chat.getSupportFragmentManager().beginTransaction().add(input, "input").commitNow();
        ((VisitingCardPlugin) card).onClick(input,
                new RongExtension(input, Conversation.ConversationType.PRIVATE, "9"), 0);
        // The fragment's start is recorded on its host activity's shadow.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(SearchFollowedFriendActivity.class.getName(), pick.getComponent().getClassName());

        // Built from the plugin's own intent, so the search screen opens in the mode that intent
        // asks for.
        SearchFollowedFriendActivity friends = Robolectric.buildActivity(SearchFollowedFriendActivity.class, pick).setup().get();
        EditText keyword = friends.mSearchView.getEditText();
        keyword.setText("ann");
        // The search action sends the keyword to the mock server, which answers with the queued
        // list.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = friends.mSwipeRefreshLayout.getRootListView();
        // The row appears after the answer is handled, not at once, so the test waits for exactly
        // one row.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(friends.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(friends).getResultCode());
        // The friend comes back as a Uri whose query parameters carry the uid, nick and face
        // address.
        Uri uri = shadowOf(friends).getResultIntent().getData();
        assertEquals("7", uri.getQueryParameter("userId"));
        assertEquals("Ann", uri.getQueryParameter("userName"));
        assertEquals("https://img.example/7.jpg", uri.getQueryParameter("faceurl"));
    }
}
