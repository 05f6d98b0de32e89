/*
 * Shows one feed and its comments. onCreate injects the route fields, binds the views and wires
 * the adapter, the pull-to-refresh and the comment bar, then load fetches the feed. showFeed fills
 * the header and the bar's counts and restarts the comment list with loadComments(0, 0), whose
 * pages replace or append by lastCommentId. The first page runs onFirstShown once, which scrolls
 * to the comments or opens the editor as the route asked. Every request, the base class's
 * included, goes through the overridden request, so a failure stops the spinner and, while no feed
 * is loaded, shows the error layout.
 */
package co.evterix.feed.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import co.evterix.app.domain.Feed;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.feed.R;
import co.evterix.feed.activity.reply.FeedDetailAdapter;
import co.evterix.feed.bean.feed.Comment;
import co.evterix.feed.viewmodel.FeedViewModelV2;

import app.api.misc.ApiFactory;
import app.base.feed.event.DeleteCommentEvent;
import app.core.LoginUserHolder;
import app.net.result.Result2;
import app.feed.api.FeedApi;
import app.middleware.provider.ProviderRegistry;

import com.grouter.GRouter;
import com.grouter.RouterActivity;
import com.grouter.RouterField;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A feed with its comments: the feed on top, then its comments and their replies a page at a
 * time, and the comment bar under them. Opened by fid, from the builder or as
 * priradex://feed_item; a commentId there with isReply opens the reply to that comment.
 */
@RouterActivity("FeedDetailActivity,feed_item")
public class FeedDetailActivity extends BaseReplyActivity implements FeedDetailAdapter.CommentsListener {
    /**
     * Also the full-page mark: a page with fewer than 20 comments ends the paging in loadComments.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * GRouter.inject fills these route fields in onCreate; absent ones keep 0 or false.
     */
    @RouterField("fid")
    public long fid;
    @RouterField("commentId")
    public long commentId;
    @RouterField("isLocateToComment")
    public boolean isLocateToComment;
    @RouterField("isShowInput")
    public boolean isShowInput;
    @RouterField("isReply")
    public boolean isReply;
    @RouterField("toUid")
    public int toUid;

    public SwipeRefreshRecyclerView swipeRefreshView;
    public Button btn_follow;
    public ViewGroup layout_user;
    public VipUserHeadViewV2 iv_avatar;
    public VipUserNickNameView tv_name;
    public ViewGroup layout_error;

    public FeedDetailAdapter adapter;
    public FeedViewModelV2 feedViewModel;
    public Feed feed;
    /** 2 lists the popular comments first, 1 the newest. */
    public int showMode = 2;
    /**
     * Cleared by the first comment page, so onFirstShown runs once per screen and not after
     * refreshes or sort changes.
     */
    public boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        // inject must come before the adapter and the comment bar read fid, and bind after
        // setContentView so the views exist.
        GRouter.inject(this);
        ButterKnife.bind(this);

        feedViewModel = new ViewModelProvider(this).get(FeedViewModelV2.class);
        // The feed deleted from its header's menu closes the screen.
        feedViewModel.progressActionLiveData().observe(this, result -> {
            // Only a successful delete closes the screen; an error leaves it open.
            if (result instanceof Result2.Success) {
                finish();
            }
        });

        adapter = new FeedDetailAdapter(this);
        adapter.setFeedId(fid);
        adapter.setListener(this);
        adapter.setCommentsListener(this);
        ListRecyclerView listView = swipeRefreshView.getRootListView();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setRecyclerAdapter(adapter);
        // A pull reloads the feed and, through showFeed, the first comment page.
        swipeRefreshView.setOnRefreshListener(this::load);

        commentView.setListener(this);
        commentView.setFid(fid);
        load();
    }

    public void load() {
        // Each load hides the error layout so that a retry starts from a clean screen.
        layout_error.setVisibility(View.GONE);
        request(ApiFactory.create(FeedApi.class).getFeedInfo(fid, 1), this::showFeed);
    }

    public void showFeed(Feed feed) {
        this.feed = feed;
        swipeRefreshView.setRefreshing(false);
        adapter.setFeed(feed);
        // Sizes are given in dp and turned into pixels: at density 3, the avatar gets 36 × 3 = 108
        // px and the name 15 × 3 = 45 px.
        float density = getResources().getDisplayMetrics().density;
        iv_avatar.setUser(feed.getUser(), (int) (36 * density));
        tv_name.setUser(feed.getUser(), (int) (15 * density));
        // The button shows only for another user's feed whose follow status is below 0; a status
        // of 0 or more hides it.
        btn_follow.setVisibility(feed.getUser().uid == LoginUserHolder.getInstance().getUid()
                || feed.getUser().getFollowStatus() >= 0 ? View.GONE : View.VISIBLE);
        commentView.bindCounts(feed.getLikestotal(), feed.getRestotal(), feed.isLiked());
        // Each showFeed, a refresh included, replaces the comment list with a fresh first page.
        loadComments(0, 0);
    }

    /** lastCommentId 0 asks for the first page; a later page follows the last comment shown. */
    public void loadComments(long lastCommentId, int lastLikeCount) {
        request(commentApi.getCommentList(fid, lastCommentId, lastLikeCount, PAGE_SIZE, showMode), comments -> {
            // Twenty comments back sets hasNextPage true; seven sets it false.
            boolean hasNextPage = comments.size() >= PAGE_SIZE;
            // The first page replaces the list and carries showMode; a later page is appended.
            if (lastCommentId == 0) {
                adapter.setComments(comments, showMode, hasNextPage);
            } else {
                adapter.appendComments(comments, hasNextPage);
            }
            if (firstLoad) {
                firstLoad = false;
                onFirstShown();
            }
        });
    }

    private void onFirstShown() {
        if (isLocateToComment) {
            int position = adapter.findItemTypePosition(FeedDetailAdapter.TYPE_COMMENT);
            // A negative position skips the scroll.
            if (position >= 0) {
                swipeRefreshView.getRootListView().scrollToPosition(position);
            }
        }
        // A reply to a given comment wins over isShowInput; with commentId 0 the plain comment
        // editor opens if isShowInput asks.
        if (isReply && commentId != 0) {
            commentView.openEditorFor(fid, commentId, toUid);
        } else if (isShowInput) {
            commentView.openEditorFor(fid, 0, 0);
        }
    }

    @Override
    public <T> void request(rx.Observable<T> observable, rx.functions.Action1<T> onNext) {
        // doOnError runs before the base class's toast and may run off the main thread, so
        // showError is posted to the UI thread; the base class's comment, like and delete calls
        // come through here too.
        super.request(observable.doOnError(throwable -> runOnUiThread(this::showError)), onNext);
    }

    private void showError() {
        swipeRefreshView.setRefreshing(false);
        // The error layout shows only before any feed has loaded; later failures just stop the
        // spinner and leave the toast.
        if (feed == null) {
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestNextComments() {
        List<Comment> comments = adapter.comments;
        // An empty list starts again at the first page.
        if (comments.isEmpty()) {
            loadComments(0, 0);
        } else {
            Comment last = comments.get(comments.size() - 1);
            // The next page is keyed by the last comment: for example, id 5012 with 8 likes asks
            // for loadComments(5012, 8).
            loadComments(last.getCommentId(), last.getLikeCount());
        }
    }

    @Override
    public void onSortChanged(int order) {
        // The new order is stored first, so the reload and setComments both use it.
        showMode = order;
        loadComments(0, 0);
    }

    /** The empty comments row asks for the first comment. */
    @Override
    public void onCloseRequested() {
        commentView.openEditorFor(fid, 0, 0);
    }

    /** The feed header's delete asks here, with the feed's id. */
    @Override
    public void onAllRepliesClick(long feedId) {
        feedViewModel.deleteFeed(feedId);
    }

    @Override
    public void onDeleteComment(long commentId, long feedId) {
        // The deleted comment's reply count goes into the event; it stays 0 when the comment is
        // not in the loaded list.
        int replyCount = 0;
        for (Comment comment : adapter.comments) {
            if (comment.getCommentId() == commentId) {
                replyCount = comment.getReplyCount();
            }
        }
        // The lambda needs an effectively final copy of the count.
        int count = replyCount;
        request(commentApi.deleteComment(commentId, feedId),
                s -> EventBus.getDefault().post(new DeleteCommentEvent(feedId, commentId, count)));
    }

    @Override
    public void onLike(long fid, boolean isLiked) {
        // true likes the feed under the detail title's string; false takes the like back.
        if (isLiked) {
            feedViewModel.like(fid, getString(R.string.feed_detail_title));
        } else {
            feedViewModel.cancelLike(fid);
        }
    }

    @Override
    public void onShare(long fid) {
    }

    public void onFollow(View view) {
        ProviderRegistry.getUser().follow(feed.getUser().uid, this);
        // The button hides at once, without waiting for the follow call's outcome.
        btn_follow.setVisibility(View.GONE);
    }

    public void onUserClick(View view) {
        // A tap before the feed loads does nothing.
        if (feed != null) {
            GRouter.getInstance().startActivity(this, "priradex://user?uid=" + feed.getUser().uid);
        }
    }

    public void onError(View view) {
        load();
    }

    @Override
    public void onDestroy() {
        // The adapter's event registrations end before the activity is torn down.
        adapter.unregisterEvents();
        super.onDestroy();
    }
}
