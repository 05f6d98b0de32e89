package co.evterix.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.push.notification.PushNotificationMessage;

/** A tapped RongCloud push notification opens the app at its launcher while the app is not in front. */
@RunWith(RobolectricTestRunner.class)
public class RongCloudMsgReceiverTest {

    /**
     * Builds the notification-click broadcast for the given package, carrying a push message.
     */
    private Intent tap(String pkg) {
        return new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(pkg)
                .putExtra("message", new PushNotificationMessage("1001"));
    }

    @Test
    public void aTappedPushOpensTheLauncherAskingForTheConversations() {
        Application app = RuntimeEnvironment.getApplication();
        // Addressed to the app's own package.
        app.sendBroadcast(tap(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("co.evterix.app.home_v4.activity.HomeActivityV5", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(RongCloudMsgReceiver.KEY_OPEN_CONVERSATION_LIST, false));
        // The start comes from a receiver, not an activity, so NEW_TASK must be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theConversationListLinkOpenedWhileInFrontReachesTheListScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Only resolves the link against the manifest's intent filters; nothing is started.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + app.getPackageName() + "/conversationlist"));
        assertEquals("co.evterix.app.rong.activity.ConversationListActivity",
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void aPushForAnotherPackageIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        // onReceive is called directly, so only the receiver's own package check can drop it.
        new RongCloudMsgReceiver().onReceive(app, tap("com.example.other"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushAddressedToNoPackageIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        // A null package is dropped the same way.
        new RongCloudMsgReceiver().onReceive(app, tap(null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
