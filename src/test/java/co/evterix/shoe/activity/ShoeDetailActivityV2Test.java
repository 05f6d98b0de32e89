/*
 * Opens ShoeDetailActivityV2 against a MockWebServer and checks the rows its adapter builds and
 * the views they bind to. The dispatcher reads the mutable fields comments and shoe each time a
 * request arrives, so a test changes them before opening the screen. @Before points ServerConfig
 * at the server, and @After logs out and shuts the server down. open starts the screen through the
 * generated GActivityCenter builder. started rebuilds the activity from the intent recorded on the
 * application, then pumps the main looper until rows or a toast appear.
 */
package co.evterix.shoe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GActivityCenter;
import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import app.base.shoe.data.bean.ShoeDetailItem;
import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.CommentTag;
import co.evterix.shoe.bean.NoCommentItem;
import co.evterix.shoe.bean.ShoeCommentInfo;
import co.evterix.shoe.bean.ShoeNews;
import co.evterix.shoe.bean.TitleInfo;
import co.evterix.talk.bean.TalkItemNew;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A store shoe's detail ("ShoeDetailActivityV2" with the shoe's id): its head, best comments with
 * their tags, articles and similar shoes; a failed section is left out, a failed shoe is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeDetailActivityV2Test {
    private final MockWebServer server = new MockWebServer();
    /**
     * One comment, written by uid 7, with one keyword tag; it yields both the tag row and the
     * comment row.
     */
    private String comments = "{\"ret\":0,\"data\":{\"list\":[{\"commentId\":\"c1\",\"shoeId\":11,\"uid\":7,\"title\":\"Light and fast\","
            + "\"content\":\"Good for tempo runs\",\"score\":4,\"isUsed\":1,\"keyWordModels\":[{\"count\":9,\"keyWord\":\"light\"}]}]}}";
    /**
     * The commentCount of 12 appears in the comments title as "(12)".
     */
    private String shoe = "{\"ret\":0,\"data\":{\"shoeId\":11,\"brandName\":\"Nike\",\"shoeName\":\"Fly 3\",\"avgScore\":4.5,\"commentCount\":12}}";

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths are matched by substring and the first match wins, so a new path must not
                // contain an earlier one.
                String path = request.getPath();
                if (path.contains("brand-shoe-detail")) {
                    // Only a detail request whose form body carries shoe_id=11 gets the shoe; any
                    // other id gets ret 1 and a message.
                    return new MockResponse().setBody(request.getBody().readUtf8().contains("shoe_id=11") ? shoe : "{\"ret\":1,\"msg\":\"no such shoe\"}");
                }
                if (path.contains("getShoeResembles")) return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"shoeId\":12,\"shoeName\":\"Fly 2\"},{\"shoeId\":13,\"shoeName\":\"Pegasus\"}]}");
                if (path.contains("getCommentList")) return new MockResponse().setBody(comments);
                if (path.contains("shoe-comment-eval")) return new MockResponse().setBody("{\"ret\":0,\"data\":\"\"}");
                if (path.contains("deleteComment")) return new MockResponse().setBody("{\"ret\":0,\"msg\":\"deleted\"}");
                if (path.contains("user/info/list")) return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"uid\":7,\"nick\":\"Ann\"}]}");
                if (path.contains("batchGetShoeDetail")) return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"shoeId\":11,\"shoeName\":\"Fly 3\"}]}");
                if (path.contains("talk/getByShoeId")) return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"articleId\":5,\"title\":\"Fly 3 tested\"}]}");
                // Every other path, including the wear photos request, gets ret 1, so that section
                // is left out of the rows.
                return new MockResponse().setBody("{\"ret\":1,\"msg\":\"no photos\"}");
            }
        });
        server.start();
        // All API calls of the screen now go to the local server; save stores the changed config.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Resets the login set by the like-and-delete test so it does not carry into later tests.
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private ShoeDetailActivityV2 open(boolean waitForRows) throws Exception {
        // In Robolectric nothing launches; the intent is only recorded on the application, and
        // started picks it up.
        GActivityCenter.ShoeDetailActivityV2().shoeid(11).start(RuntimeEnvironment.getApplication());
        return started(waitForRows);
    }

    private ShoeDetailActivityV2 started(boolean waitForRows) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Checks that the route resolved to this activity class before building it.
        assertEquals(ShoeDetailActivityV2.class.getName(), intent.getComponent().getClassName());
        ShoeDetailActivityV2 activity = Robolectric.buildActivity(ShoeDetailActivityV2.class, intent).setup().get();
        // Waits up to 100 rounds of 30 ms: the sleep lets network threads answer, and idling runs
        // their posted callbacks. With waitForRows it stops once the adapter has data; otherwise
        // it stops at the first toast. On timeout it simply returns, and the asserts then fail.
        for (int i = 0; i < 100 && (waitForRows ? activity.adapter.getData().isEmpty() : ShadowToast.getLatestToast() == null); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void theShoeIsShownWithItsCommentsArticlesAndSimilarShoes() throws Exception {
        ShoeDetailActivityV2 activity = open(true);
        // Expected order: 0 head, 1 comments title, 2 tags, 3 comment, 4 articles title (id 1), 5
        // article, 6 similar title (id 3), 7 and 8 the two similar shoes, so 9 rows.
        List<Object> rows = activity.adapter.getData();

        assertEquals("Nike Fly 3", activity.getTitle().toString());
        assertEquals(12, ((ShoeDetailItem) rows.get(0)).getShoeDetail().commentCount);
        TitleInfo commentsTitle = (TitleInfo) rows.get(1);
        assertEquals(activity.getString(R.string.shoe_add_best_comment) + "(12)", commentsTitle.text);
        // The arrow is set when comments exist; with an empty list it is off (see
        // aShoeWithNoCommentsSaysSo).
        assertTrue(commentsTitle.shoeArrow);
        assertEquals("light", ((CommentTag) rows.get(2)).tags.get(0).keyWord);
        assertEquals("c1", ((ShoeCommentInfo) rows.get(3)).commentId);
        // The wear photos failed: their section is left out, the articles follow.
        assertEquals(1, ((TitleInfo) rows.get(4)).id);
        assertEquals("Fly 3 tested", ((TalkItemNew) rows.get(5)).title);
        assertEquals(3, ((TitleInfo) rows.get(6)).id);
        assertEquals("Pegasus", ((ShoeNews) rows.get(8)).shoeName);
        assertEquals(9, rows.size());

        // The list is the first child of the content view.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // An exact 1080 by 5000 size makes room for all nine rows, so getChildAt(i) matches
        // rows.get(i) in the clicks below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_shoe_name);
        assertEquals("Nike Fly 3", name.getText().toString());
        assertEquals("Good for tempo runs", ((TextView) list.getChildAt(3).findViewById(R.id.tv_comment_content)).getText().toString());
        // the comment names its writer, whose avatar opens their page
        assertEquals("Ann", ((TextView) list.getChildAt(3).findViewById(R.id.tv_shoe_comment_name)).getText().toString());
        list.getChildAt(3).findViewById(R.id.iv_avatar).performClick();
        // The writer's uid from the comment JSON is passed as a String extra, not an int.
        assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("uid"));

        // A similar shoe opens its own detail; the articles' title opens the shoe's articles.
        list.getChildAt(8).performClick();
        // Child 8 is the second similar shoe, whose id 13 becomes the int extra shoe_id.
        Intent similar = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoeDetailActivityV2.class.getName(), similar.getComponent().getClassName());
        assertEquals(13, similar.getIntExtra("shoe_id", 0));
        // Child 4 is the articles title; it opens the article list with this shoe's id 11.
        list.getChildAt(4).performClick();
        Intent articles = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoeArticleListActivityV2.class.getName(), articles.getComponent().getClassName());
        assertEquals(11, articles.getIntExtra("shoe_id", 0));
    }

    /** The comment's writer likes it, then deletes it: each shows on the list once the server took it. */
    @Test
    public void aCommentsLikeAndDeleteShowOnItsRow() throws Exception {
        // Logs in as uid 7, the writer of comment c1.
        LoginUserHolder.getInstance().uid = 7;
        ShoeDetailActivityV2 activity = open(true);
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // The row of comment c1; its buttons are looked up again on each loop pass.
        View comment = list.getChildAt(3);

        comment.findViewById(R.id.btn_like).performClick();
        // The button is selected only after the server's answer is handled, so the test waits for
        // that; it gives up after about 3 s.
        for (int i = 0; i < 100 && !comment.findViewById(R.id.btn_like).isSelected(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(comment.findViewById(R.id.btn_like).isSelected());
        // The comment JSON carries no like count, so after one like the row shows 1.
        assertEquals("1", ((TextView) comment.findViewById(R.id.tv_comment_like_count)).getText().toString());

        // The more button opens a list dialog whose first item is used here as the deletion.
        comment.findViewById(R.id.tv_comment_more).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Waits until row 3 stops being a comment, which happens once the deletion answer is
        // handled.
        for (int i = 0; i < 100 && activity.adapter.getData().get(3) instanceof ShoeCommentInfo; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The comment row is gone and the articles title moves up to row 3; the tags row stays, so
        // 9 rows become 8.
        assertEquals(1, ((TitleInfo) activity.adapter.getData().get(3)).id);
        assertEquals(8, activity.adapter.getData().size());
    }

    @Test
    public void theShoeUrlOfARunsShoeOrATalksShoeOpensTheShoe() throws Exception {
        // The scheme URL with a shoe_id query opens the same activity as the builder, and started
        // picks up the recorded intent.
        GRouter.getInstance().startActivity(RuntimeEnvironment.getApplication(), "priradex://shoe?shoe_id=11");
        ShoeDetailActivityV2 activity = started(true);

        assertEquals("Nike Fly 3", activity.getTitle().toString());
        assertEquals(9, activity.adapter.getData().size());
    }

    @Test
    public void aShoeWithNoCommentsSaysSo() throws Exception {
        // An empty list replaces the tag and comment rows with a NoCommentItem at row 2.
        comments = "{\"ret\":0,\"data\":{\"list\":[]}}";
        List<Object> rows = open(true).adapter.getData();

        assertTrue(rows.get(2) instanceof NoCommentItem);
        assertTrue(!((TitleInfo) rows.get(1)).shoeArrow);
    }

    @Test
    public void aShoeTheServerRefusesIsToldAndNothingIsListed() throws Exception {
        // The detail answer becomes ret 1, so open waits for the toast instead of rows.
        shoe = "{\"ret\":1,\"msg\":\"shoe gone\"}";
        ShoeDetailActivityV2 activity = open(false);

        // The server's msg becomes the toast text.
        assertEquals("shoe gone", ShadowToast.getTextOfLatestToast());
        // No rows at all are listed, not even the sections whose requests succeeded.
        assertTrue(activity.adapter.getData().isEmpty());
    }
}
