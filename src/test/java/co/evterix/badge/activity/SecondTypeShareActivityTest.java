/*
 * Stores one badge type and five badges (four acquired, one not) for the logged-in user, then
 * opens the second-type share card for second type 5 and checks its title, rows and content title.
 * It then picks "next", polls until the card has been saved as a picture and the next screen is
 * started, and opens that screen from the same intent. With storage and real-name status granted,
 * it taps save and expects the album toast. The stored rows are what the card reads, so they must
 * be written before the activity is built.
 */
package co.evterix.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.badge.data.BadgeDao;
import app.core.LoginUserHolder;
import app.user.cache.RealNameCache;
import co.evterix.base.privacy.FuncPermissionHelper;
import co.evterix.badge.R;
import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;

/**
 * Badges: a second type's acquired badges are laid out three to a row on a share card, which "next"
 * turns into a picture for the share screen, which saves it into the album.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondTypeShareActivityTest {

    /**
     * Builds an acquired badge in second type 5, so every badge made here belongs to the card
     * under test unless changed afterwards.
     */
    private static BadgeV2 badge(int uid, int id, String title) {
        BadgeV2 badge = new BadgeV2();
        badge.uid = uid;
        badge.badgeId = id;
        badge.secondType = 5;
        badge.title = title;
        badge.isAcquire = true;
        return badge;
    }

    @Test
    public void theAcquiredBadgesBecomeASharedPicture() throws Exception {
        // Whatever uid the holder reports, the stored types and badges use that same value, so the
        // activity reads back these rows.
        int uid = LoginUserHolder.getInstance().getUid();
        BadgeSecondType distance = new BadgeSecondType();
        distance.secondType = 5;
        distance.secondTypeName = "Distance";
        BadgeType type = new BadgeType();
        type.secondTypes.add(distance);
        BadgeDao dao = new BadgeDao();
        // The type's only second type is 5, named "Distance". The card title at 391 comes from
        // here, not from the "Running" extra.
        dao.saveBadgeTypes(uid, Collections.singletonList(type));
        List<BadgeV2> badges = new ArrayList<>();
        for (int i = 1; i <= 4; i++) badges.add(badge(uid, 9100 + i, "Run " + i));
        BadgeV2 notAcquired = badge(uid, 9200, "Later");
        notAcquired.isAcquire = false;
        badges.add(notAcquired);
        // All five badges are stored in one call, the unacquired one included.
        dao.replaceBadges(badges);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondTypeShareActivity.class)
                .putExtra("second_type", "5").putExtra("badgeTypeName", "Running");
        SecondTypeShareActivity activity = Robolectric.buildActivity(SecondTypeShareActivity.class, intent).setup().get();

        assertEquals("Distance", ((TextView) activity.findViewById(R.id.tv_second_type_title)).getText().toString());
        assertEquals(2, activity.ll_second_type.getChildCount());
        // The content title is expected to list "Run 4" before "Run 1", in this exact order and
        // separated by a comma.
        assertEquals("Run 4,Run 1", activity.contentTitle);

        RoboMenuItem nextItem = new RoboMenuItem();
        // The item carries only a title and no id; "next" is what the activity is handed here.
        nextItem.setTitle("next");
        activity.onOptionsItemSelected(nextItem);
        Intent next = null;
        // Polls at most 50 times at 100 ms, idling the main looper each time, because the next
        // screen starts only after the picture has been produced.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(BadgeSecondTypeShareActivity.class.getName(), next.getComponent().getClassName());
        // The "imagePath" extra must name a file already written to disk.
        assertTrue(new File(next.getStringExtra("imagePath")).exists());
        assertEquals("Run 4,Run 1", next.getStringExtra("content_title"));

        // the share screen saves the picture into the album, storage being allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is granted both at the Android level (the line above) and in the helper's own
        // record for "func_photosave". Both are set before the share screen is built.
        FuncPermissionHelper.setStorageGranted("func_photosave", true);
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
        BadgeSecondTypeShareActivity share = Robolectric.buildActivity(BadgeSecondTypeShareActivity.class, next).setup().get();
        share.findViewById(R.id.layout_save_local).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save runs through the main looper; after idling it, the latest toast carries the
        // album message.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
