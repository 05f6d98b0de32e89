/*
 * Exercises the comment view model directly against a MockWebServer that ServerConfig points at,
 * queuing each reply before the call that consumes it. One test loads a comment page and checks
 * the form body, the stored comments and the derived tag list. The other attaches
 * ShoeCommentLikeOnClickListener to a bare View. It checks that a click posts a like or a cancel,
 * chosen by the comment's userHasLiked, and then publishes a ShoeCommentLikeState on the
 * shoe_comment_like LiveEventBus channel.
 */
package co.evterix.shoe.mvvm.comment;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.shoe.state.ShoeCommentLikeState;
import app.util2.ServerConfig;
import co.evterix.shoe.R;
import co.evterix.shoe.bean.KeyWordModel;
import co.evterix.shoe.bean.ShoeCommentInfo;
import co.evterix.shoe.bean.ShoeCommentPageType;
import co.evterix.shoe.utils.ShoeCommentLikeOnClickListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A shoe's comments: the first page with its tags (led by the "after use" tag), and a comment's like
 * button, which likes or cancels and then tells the lists on "shoe_comment_like".
 */
@RunWith(RobolectricTestRunner.class)
public class ShoeCommentViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theFirstPageIsShownWithTheAfterUseTagFirst() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":{\"list\":[{\"commentId\":\"c1\",\"shoeId\":88,"
                + "\"usedCommentCount\":4,\"keyWordModels\":[{\"count\":9,\"keyWord\":\"light\",\"keywordStatId\":2}]}]}}"));
        ShoeCommentViewModel viewModel = new ShoeCommentViewModel();
        // These arguments are expected to produce the form body keywordStatId=0, pageNum=1,
        // pageSize=10, queryRule=0, shoeId=88, with the keys in alphabetical order.
        viewModel.getShoeComments(ShoeCommentPageType.PAGE_SHOE_COMMENT_LIST, true, 0, 1, 10, 0, 88);
        waitFor(() -> viewModel.getShoeCommentTags().getValue() != null);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/getCommentList", request.getPath());
        assertEquals("keywordStatId=0&pageNum=1&pageSize=10&queryRule=0&shoeId=88", request.getBody().readUtf8());
        assertEquals("c1", viewModel.getShoeCommentLiveData().getValue().get(0).commentId);
        List<KeyWordModel> tags = viewModel.getShoeCommentTags().getValue();
        // The first tag is expected to be built from the after-use string resource with the
        // comment's usedCommentCount, 4, ahead of the server's own keywords.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.shoe_add_after_use), tags.get(0).keyWord);
        assertEquals(4, tags.get(0).count);
        assertEquals("light", tags.get(1).keyWord);
        // The comment's own keyword list keeps its single entry, so the leading tag goes only into
        // the derived tag list.
        assertEquals(1, viewModel.getShoeCommentLiveData().getValue().get(0).keyWordModels.size());
    }

    @Test
    public void theLikeButtonLikesOrCancelsAndTellsTheLists() throws Exception {
        List<ShoeCommentLikeState> states = new ArrayList<>();
        // Collects every state posted on the channel so the test can count posts; observeForever
        // needs no lifecycle owner.
        LiveEventBus.get("shoe_comment_like", ShoeCommentLikeState.class).observeForever(states::add);
        ShoeCommentViewModel viewModel = new ShoeCommentViewModel();
        ShoeCommentInfo comment = new ShoeCommentInfo();
        comment.commentId = "c1";
        comment.shoeId = 88;
        View likeButton = new View(RuntimeEnvironment.getApplication());
        likeButton.setOnClickListener(new ShoeCommentLikeOnClickListener(viewModel, comment));

        // With userHasLiked left unset, the click is expected to like: shoe_id, comment_id and
        // is_like=1 are posted to shoe-comment-eval.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":\"ok\"}"));
        likeButton.performClick();
        waitFor(() -> states.size() == 1);
        RecordedRequest like = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/shoe-comment-eval", like.getPath());
        assertEquals("shoe_id=88&comment_id=c1&is_like=1", like.getBody().readUtf8());
        assertTrue(states.get(0).isLiked());

        // Set by hand because the listener is expected to pick the cancel call from this field.
        // The state posted after cancelling carries the comment id and liked false.
        comment.userHasLiked = 1;
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"cancelled\"}"));
        likeButton.performClick();
        waitFor(() -> states.size() == 2);
        RecordedRequest cancel = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/commentCancelLike", cancel.getPath());
        assertEquals("commentId=c1", cancel.getBody().readUtf8());
        assertEquals("c1", states.get(1).getCommentId());
        assertFalse(states.get(1).isLiked());
    }
}
