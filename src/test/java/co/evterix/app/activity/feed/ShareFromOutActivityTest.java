/*
 * Builds a plain-text share the way another app would, resolving its target through the package
 * manager, then drives ShareFromOutActivity with it. Each test reads the next intent started on
 * the application and checks that the screen finishes. The signed-in state is the uid on the
 * MyInfo singleton. Tests set it before building the activity, and it is reset to 0 around every
 * test, so a 7 left by one test cannot turn the guest case into a signed-in one.
 */
package co.evterix.app.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import co.evterix.app.activity.tools.WebViewActivity;
import co.evterix.app.db.MyInfo;

/**
 * Another app shares to this one: the system offers ShareFromOutActivity for a text, and a shared
 * web address opens in the web screen; a guest is sent to sign in first.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFromOutActivityTest {

    /**
     * This runs both before and after each test. The guest test never sets a uid and relies on
     * this 0.
     */
    @Before
    @After
    public void signOut() {
        MyInfo.getInstance().uid = 0;
    }

    private Intent sharedText(String text) {
        Application app = RuntimeEnvironment.getApplication();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // Resolving instead of naming the class checks that exactly one activity answers a
        // text/plain ACTION_SEND. A missing filter or a second handler fails the size check.
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(send, 0);
        assertEquals(1, handlers.size());
        // The resolved class is pinned on the same intent, so the activity gets the action, type
        // and text a chooser would deliver.
        return send.setClassName(app, handlers.get(0).activityInfo.name);
    }

    @Test
    public void aSharedLinkOpensInTheWebScreen() {
        MyInfo.getInstance().uid = 7;
        // The text is padded with two spaces on each side, and the url extra must come out without
        // any of them.
        ShareFromOutActivity activity = Robolectric.buildActivity(ShareFromOutActivity.class,
                sharedText("  https://www.example.org/race  ")).setup().get();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.example.org/race", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGuestIsSentToSignInFirst() {
        ShareFromOutActivity activity = Robolectric.buildActivity(ShareFromOutActivity.class,
                sharedText("https://www.example.org/race")).setup().get();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // For uid 0 the next intent is checked only by its data URI. Its avideHack query value
        // must be "1" and "login" must appear in it. The URI is printed on failure.
        assertEquals("1", next.getData().getQueryParameter("avideHack"));
        assertTrue(next.getData().toString(), next.getData().toString().contains("login"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLaunchThatSharesNothingClosesTheScreen() {
        MyInfo.getInstance().uid = 7;
        // An explicit intent with no action and no text stands for a launch that shares nothing.
        // The only check is that the screen closes itself.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareFromOutActivity.class);
        ShareFromOutActivity activity = Robolectric.buildActivity(ShareFromOutActivity.class, open).setup().get();

        assertTrue(activity.isFinishing());
    }
}
