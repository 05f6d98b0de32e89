/*
 * Watches the feed_change channel on the event bus and sends three pushes through the app's
 * message broadcast. The test expects two of them to reload the feeds and the third not to.
 */
package app.modules.home.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.eventbus.FeedChangeEvent;
import co.evterix.app.service.MessageReceiver;

/**
 * The app module as the program's start registers it (InitProtocolProvider): a like or reply push has the feed lists load again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeProviderTest {

    @Test
    public void likeAndReplyPushesHaveTheFeedListsReload() {
        List<FeedChangeEvent> changes = new ArrayList<>();
        // Observes with no lifecycle owner, so every event posted to feed_change during the test
        // is collected.
        LiveEventBus.get("feed_change", FeedChangeEvent.class).observeForever(changes::add);

        push("{\"option\":\"likefeed\",\"fid\":5}");
        push("{\"option\":\"feedre\",\"fid\":5}");
        push("{\"option\":\"crew-left\"}");

        // Of likefeed, feedre and crew-left, only the first two post a change.
        assertEquals(2, changes.size());
        // The like push posts a change whose state is 3.
        assertEquals(3, changes.get(0).getState());
    }

    /**
     * Wraps the JSON in the received-message broadcast under the extras key. It then idles the
     * main looper, so the receiver and the bus deliver before the next push is sent.
     */
    private static void push(String extras) {
        Intent intent = new Intent(MessageReceiver.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(MessageReceiver.KEY_EXTRAS, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
