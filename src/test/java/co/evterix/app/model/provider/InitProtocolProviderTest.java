/*
 * Checks that the application's start fills the provider registry and that the chat module found
 * through it drives a friend's pin setting. The test points the API at a local mock server and
 * checks the registry's keys. It then marks chat "7" through the rong provider and opens the user
 * settings screen by route. Finally it turns the pin toggle off and reads the conversation back
 * from the IM client to see that it is no longer pinned.
 */
package co.evterix.app.model.provider;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.middleware.provider.ProviderRegistry;
import app.util2.ServerConfig;
import co.evterix.user.activity.UserInfoSettingActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The program's start (InitProtocolProvider, created from the manifest) registers the modules: a
 * friend's settings screen reaches the chat module through it and pins or unpins that chat.
 */
@RunWith(RobolectricTestRunner.class)
public class InitProtocolProviderTest {
    /**
     * Local HTTP server that stands in for the API host; the test starts it, and shutdown after
     * each test releases its port.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theStartRegistersTheModulesAndTheChatModulePinsAFriendsChat() throws Exception {
        // Five identical canned replies are queued; MockWebServer hands them out in the order they
        // were queued, one per request, so the screen's first five API calls each get a success
        // with null data.
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":null}"));
        }
        server.start();
        // The API base becomes the mock server's root URL, and save persists it so code that reads
        // the stored config sees the same address.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Uses containsAll, so the registry must hold at least these twenty keys and may hold
        // more; a module missing from the start's registration fails here before any screen is
        // opened.
        assertTrue(ProviderRegistry.providerKeys().containsAll(Arrays.asList("run", "advert", "bet",
                "wallet", "feed", "record", "location", "app", "user", "rong", "badge", "training",
                "marathon", "import_data", "device_uploader", "device", "shoe", "notify_module",
                "middleware", "crew")));
        // The wait below expects the pin toggle to show as on, so this call must leave chat "7" in
        // the state the settings screen reads as pinned.
        ProviderRegistry.getRong().updateRongStatus(1, "7", true);

        Application app = RuntimeEnvironment.getApplication();
        // The router resolves the URI into an Intent; under Robolectric the start is only recorded
        // on the application's shadow, so the next line takes that Intent and builds the activity
        // from it.
        GRouter.getInstance().startActivity(app, "priradex://user_setting?uid=7&followStatus=1&target_id=7");
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserInfoSettingActivity activity = Robolectric.buildActivity(UserInfoSettingActivity.class, intent).setup().get();

        // The toggle's state comes in after setup, so waitFor polls until it is both visible and
        // on, rather than asserting at once.
        waitFor(() -> activity.tb_set_top.getVisibility() == View.VISIBLE && activity.tb_set_top.isToggleOn());
        // Tapping the toggle that is on should unpin the conversation through the chat module.
        tap(activity.tb_set_top);
        // One-element array so the anonymous callback can write the result; it starts true, so if
        // onSuccess has not run by the assertion, or onError fires, the test fails rather than
        // passing by default.
        boolean[] top = {true};
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "7",
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        top[0] = conversation.isTop();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        assertTrue(!top[0]);
    }
}
