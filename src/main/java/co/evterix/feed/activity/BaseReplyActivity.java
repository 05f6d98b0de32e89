package co.evterix.feed.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.User;
import co.evterix.feed.activity.reply.BaseCommentReplyAdapter;
import co.evterix.feed.bean.feed.Comment;
import co.evterix.feed.bean.feed.Reply;
import co.evterix.feed.widget.FeedCommentViewV2;

import app.api.misc.ApiFactory;
import app.base.feed.event.AddCommentEvent;
import app.base.feed.event.DeleteReplyEvent;
import app.base.feed.event.LikeCommentEvent;
import app.base.feed.event.ReplyEvent;
import app.base.feed.event.SendGodCommentEvent;
import app.core.feed.event.CommentEvent;
import app.feed.api.CommentApi;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A screen with a comment list and the comment bar (FeedCommentViewV2) under it: it sends
 * comments and replies, likes comments, deletes comments and replies, and hands out top
 * comments through CommentApi, then posts the matching event so the list and the bar follow.
 */
public abstract class BaseReplyActivity extends AppCompactBaseActivity
        implements FeedCommentViewV2.CommentListener, BaseCommentReplyAdapter.CommentActionListener {

    public FeedCommentViewV2 commentView;

    public CommentApi commentApi = ApiFactory.create(CommentApi.class);

    /** Runs a request off the main thread and hands its answer, or its error as a toast, back on it. */
    public <T> void request(Observable<T> observable, Action1<T> onNext) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwable -> Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show());
    }

    /** commentId 0 comments on the feed; any other id replies under that comment, to toUid. */
    @Override
    public void onSend(EditText editText, long fid, long commentId, int toUid) {
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (commentId == 0) {
            request(commentApi.postComment(fid, content), comment -> {
                onSent(editText, fid, commentId, toUid);
                EventBus.getDefault().post(new AddCommentEvent(fid, comment));
                EventBus.getDefault().post(new CommentEvent(fid));
            });
        } else {
            request(commentApi.postReply(commentId, fid, content, toUid), reply -> {
                onSent(editText, fid, commentId, toUid);
                EventBus.getDefault().post(new ReplyEvent(fid, commentId, reply));
            });
        }
    }

    private void onSent(EditText editText, long fid, long commentId, int toUid) {
        commentView.removeDraft(fid, commentId, toUid);
        editText.setText("");
        commentView.resetToBottomBar();
    }

    @Override
    public void onCommentClick() {
        commentView.openEditorFor(commentView.fid, 0, 0);
    }

    /** like true likes the comment, false takes the like back. */
    @Override
    public void onLikeClick(boolean like, Comment comment, long feedId) {
        request(commentApi.likeComment(comment.getCommentId(), feedId, like ? 0 : 1),
                s -> EventBus.getDefault().post(new LikeCommentEvent(feedId, comment.getCommentId(), like)));
    }

    @Override
    public void onReplyClick(long commentId, long feedId, int type, User replyUser) {
        commentView.setTypeHint("回复 " + replyUser.getNick());
        commentView.openEditorFor(feedId, commentId, replyUser.getUid());
    }

    @Override
    public void onCommentReply(long commentId, long feedId) {
        commentView.openEditorFor(feedId, commentId, 0);
    }

    @Override
    public void onMoreMenuShown(View v, Comment comment, Reply reply) {
    }

    @Override
    public void onReplySubmit(boolean isGodComment, Reply reply, long commentId, long feedId) {
        EventBus.getDefault().post(new ReplyEvent(feedId, commentId, reply));
    }

    @Override
    public void onDeleteReply(long replyId, long commentId, long feedId) {
        request(commentApi.deleteReply(commentId, feedId, replyId),
                s -> EventBus.getDefault().post(new DeleteReplyEvent(feedId, commentId, replyId)));
    }

    /** type 1 makes the comment a top comment, any other value takes that back. */
    @Override
    public void onGodCommentRequested(long feedId, long commentId, int type) {
        request(commentApi.setGodComment(feedId, commentId, type),
                s -> EventBus.getDefault().post(new SendGodCommentEvent(feedId, commentId, type)));
    }

    @Override
    public void onUserFollowChanged(long uid, boolean followed) {
    }
}
