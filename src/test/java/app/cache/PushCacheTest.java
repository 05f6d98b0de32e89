/*
 * Checks the push store from end to end: two pushes are saved, read back as a page, counted and
 * marked read, and then one is saved again. The store is cleared first, so the counts start from
 * zero whatever was stored before.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.evterix.app.bean.PushFeed;
import co.evterix.app.bean.PushV2;
import co.evterix.app.bean.User;

@RunWith(RobolectricTestRunner.class)
public class PushCacheTest {

    /**
     * Fills the id, type, time, sender and the feed's fid, which are all the checks below read
     * back.
     */
    private static PushV2 push(int msgid, int type, long lasttime, User sender, long fid) {
        PushV2 push = new PushV2();
        push.msgid = msgid;
        push.type = type;
        push.lasttime = lasttime;
        push.sender = sender;
        push.feed = new PushFeed();
        push.feed.fid = fid;
        return push;
    }

    @Test
    public void pushesComeBackNewestFirstWithTheirSenderAndAPushSavedAgainKeepsItsReadMark() {
        PushCache cache = new PushCache();
        cache.clearAllPush();
        User sender = new User();
        sender.uid = 501;
        sender.nick = "Ann";

        cache.savePushes(Arrays.asList(push(1, 3, 1000, sender, 77), push(2, 4, 2000, sender, 78)));

        List<PushV2> page = cache.getPushPage(0, 10);
        assertEquals(2, page.size());
        assertEquals(2, page.get(0).msgid);
        // Type 4 is not a like and type 3 is, so msgid 2 (time 2000) comes first and msgid 1
        // second.
        assertFalse(page.get(0).isLike());
        assertTrue(page.get(1).isLike());
        assertEquals(77, page.get(1).feed.fid);
        assertEquals("Ann", page.get(0).sender.nick);
        // The last time is the newer of 1000 and 2000.
        assertEquals(2000, cache.getLastTime());
        assertEquals(2, cache.countUnread());

        cache.markRead(1);
        assertTrue(cache.isRead(1));
        // A msgid already stored is skipped: its read mark and the newest time stay.
        cache.savePushes(Collections.singletonList(push(1, 3, 3000, sender, 77)));
        assertEquals(1, cache.countUnread());
        assertEquals(2, cache.countAllPush());
        assertEquals(2000, cache.getLastTime());
        // The first argument is an offset: skipping one of the two stored pushes leaves one on a
        // page of up to 10.
        assertEquals(1, cache.getPushPage(1, 10).size());
    }
}
