package co.evterix.app.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.evterix.app.db.MyInfo;

@RunWith(RobolectricTestRunner.class)
public class ShareFromOutActivityTest {

    private ShareFromOutActivity receive(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        return Robolectric.buildActivity(ShareFromOutActivity.class, send).setup().get();
    }

    @After
    public void signOut() {
        MyInfo.getInstance().logout();
    }

    @Test
    public void aLinkSharedFromAnotherAppOpensInTheAppAndAGuestIsAskedToSignIn() {
        ShareFromOutActivity guest = receive("http://run.example/event/7");
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals("priradex", login.getData().getScheme());
        assertEquals("login", login.getData().getHost());
        assertTrue(guest.isFinishing());

        MyInfo.getInstance().update("{\"uid\":42}");
        ShareFromOutActivity member = receive("  http://run.example/event/7  ");
        Intent opened = shadowOf(member).getNextStartedActivity();
        assertEquals("http://run.example/event/7", opened.getDataString());
        assertTrue(member.isFinishing());
    }
}
