/*
 * Saves feed drafts through DraftManager, opens the drafts page from a bare activity with the "me"
 * source, and reads the page's RecyclerView rows. The list test checks order, each row's memo and
 * the retry area. The delete test goes through the long-press dialog to the empty page, and the
 * last test follows a tap into the post screen with the draft's memo. No server is used, so every
 * check rests on what DraftManager saves.
 */
package co.evterix.middleware.activity.draft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.agreement.FunctionAgreement;
import app.core.LoginUserHolder;
import app.core.feed.draft.DraftManager;
import app.user.cache.RealNameCache;
import co.evterix.feed.activity.post.PostFeedActivityV2;
import co.evterix.feed.bean.feed.FeedDraft;
import co.evterix.middleware.R;

/** The drafts page of the "me" tab: the feed drafts kept on the phone, newest first; a long press deletes one, a tap reopens it. */
@RunWith(RobolectricTestRunner.class)
public class DraftsActivityTest {

    /**
     * Builds a draft with the given id, time, title and post state and saves it at once; it is
     * returned so a test can change it and save it again.
     */
    private static FeedDraft draft(int id, long time, String title, int postState) {
        FeedDraft draft = new FeedDraft();
        draft.setId(id);
        draft.setTime(time);
        draft.setTitle(title);
        draft.setPostState(postState);
        new DraftManager().save(draft);
        return draft;
    }

    private static DraftsActivity open() {
        // the "me" tab's drafts entry
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is started the way the tab starts it, and the recorded intent is used to build
        // it.
        DraftsActivity.start(home, "me");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(DraftsActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080 by 2000 on every call, because holders are
        // bound only during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String memo(View row) {
        return ((TextView) row.findViewById(R.id.iv_draft_memo)).getText().toString();
    }

    @Test
    public void listsTheDraftsNewestFirst() {
        // Draft 2 has the later time, 2,000,000 against 1,000,000, so it is expected first.
        draft(1, 1_000_000L, "Sunday long run", 0);
        draft(2, 2_000_000L, null, 3);
        DraftsActivity screen = open();

        assertEquals(2, screen.recycler_view.getAdapter().getItemCount());
        View newest = row(screen.recycler_view, 0);
        // a draft with neither title nor memo is still being edited; one whose post failed offers a retry
        assertEquals("编辑中...", memo(newest));
        // Post state 3 shows the retry area, while state 0 hides it, as the check below shows.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.ll_retry).getVisibility());
        View older = row(screen.recycler_view, 1);
        assertEquals("Sunday long run", memo(older));
        assertEquals(View.GONE, older.findViewById(R.id.ll_retry).getVisibility());
    }

    @Test
    public void deletingTheLastDraftShowsTheEmptyPage() {
        draft(1, 1_000_000L, "Sunday long run", 0);
        DraftsActivity screen = open();

        row(screen.recycler_view, 0).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Presses the positive button of the delete confirmation, then idles the main looper to
        // run the work the deletion posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.tv_empty.getVisibility());
        // The draft is gone from storage, not only from the list.
        assertEquals(0, new DraftManager().getDrafts().size());
    }

    @Test
    public void aTappedDraftReopensInThePostScreenWithItsText() {
        // These three states are set before the tap, which is expected to end on the post screen.
        LoginUserHolder.getInstance().uid = 5;
        new RealNameCache().saveRealNameStatus(RealNameCache.STATUS_VERIFIED);
        FunctionAgreement.setAgreed(true);
        FeedDraft kept = draft(1, 1_000_000L, "Sunday long run", 0);
        kept.setMemo("15 km by the river");
        // The draft is saved again under the same id, now with a memo, and the post screen must
        // show that memo.
        new DraftManager().save(kept);
        DraftsActivity screen = open();

        row(screen.recycler_view, 0).performClick();
        Intent toPost = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostFeedActivityV2.class.getName(), toPost.getComponent().getClassName());
        PostFeedActivityV2 post = Robolectric.buildActivity(PostFeedActivityV2.class, toPost).setup().get();
        assertEquals("15 km by the river", ((TextView) post.findViewById(R.id.edt_release)).getText().toString());
        // The uid goes back to 0 for later tests.
        LoginUserHolder.getInstance().uid = 0;
    }
}
