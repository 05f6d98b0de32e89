/*
 * The test class acts as the ShoeCommentListView, collecting in shown every list the presenter
 * hands back, whether as a page or as hot comments. It loads page 1 of shoe 4's comments twice
 * with two comments each, then the hot comments with one, waiting for each callback before the
 * next request. Finally it counts the rows kept in the database by their hot flag.
 */
package app.shoe.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.progress.NoOpProgressView;
import app.shoe.view.ShoeCommentListView;
import app.util2.ServerConfig;
import co.evterix.shoe.bean.ShoeComment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A store shoe's comments (ShoeCommentPresenter): the first page replaces the shoe's comments kept on
 * the device, the hot ones replace its hot ones, marked hot; the view gets each as it came.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeCommentPresenterTest implements ShoeCommentListView {
    private final MockWebServer server = new MockWebServer();
    /**
     * Both view callbacks append here, so its size counts the answers received so far.
     */
    private final List<List<ShoeComment>> shown = new ArrayList<>();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Override
    public void showComments(List<ShoeComment> list) {
        shown.add(list);
    }

    @Override
    public void showCommentPage(int page, int pageSize, List<ShoeComment> list) {
        shown.add(list);
    }

    private void waitFor(int count) throws InterruptedException {
        // At most 250 rounds of 20 ms, idling the main looper so callbacks posted to it run.
        for (int i = 0; i < 250 && shown.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int kept(boolean hot) {
        // Counts shoe 4's rows with the hot column equal to 1 or to 0.
        return ShoeComment.getDb().countWhere(ShoeComment.class, "shoeId = 4 AND hot = " + (hot ? 1 : 0));
    }

    @Test
    public void pagesAndHotCommentsReplaceTheirOwnKeptComments() throws Exception {
        ShoeCommentPresenter presenter = new ShoeCommentPresenter(this, new NoOpProgressView());
        String two = "{\"ret\":0,\"data\":[{\"shoe_id\":4},{\"shoe_id\":4}]}";

        server.enqueue(new MockResponse().setBody(two));
        presenter.loadComments(4, 1, 10);
        waitFor(1);
        server.enqueue(new MockResponse().setBody(two));
        // Loading page 1 again replaces the two kept rows, so the count stays at 2 rather than 4.
        presenter.loadComments(4, 1, 10);
        waitFor(2);
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[{\"shoe_id\":4}]}"));
        // The hot load is the third answer, which is why it is read as shown.get(2) below.
        presenter.loadHotComments(4);
        waitFor(3);

        assertEquals(2, kept(false));
        // The single hot comment is kept separately from the two page comments and was not
        // replaced by them.
        assertEquals(1, kept(true));
        assertTrue(shown.get(2).get(0).hot);
    }
}
