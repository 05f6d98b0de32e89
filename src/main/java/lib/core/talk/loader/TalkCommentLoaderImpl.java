/*
 * Sends an article's comment requests through one CommentApi made when the loader is built, brings
 * each answer back to the main thread and hands it to the CommentCallback. Hot comments are stored
 * in TalkCommentCache before the callback hears of them. The paged list and a reply are framed by
 * the messenger's progress, which is cancelled on success. All three requests share Answer, so any
 * failure cancels the progress and toasts the error's message.
 */
package lib.core.talk.loader;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.rx.SimpleSubscriber;
import app.talk.callback.CommentCallback;
import co.evterix.app.api.PriradexHost;
import co.evterix.talk.bean.TalkComment;
import lib.core.talk.cache.TalkCommentCache;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Asks the talk host for an article's hot comments (kept in TalkCommentCache) and its comment list
 * a page at a time, and hands them to the callback; the messenger shows the list's progress and a
 * failure.
 */
public class TalkCommentLoaderImpl implements TalkCommentLoader {
    /** No file names these paths: made up from the callers' fields, beside talk/getBySubjectId. */
    @PriradexHost(PriradexHost.Host.wear)
    public interface CommentApi {
        @GET("talk/getHotComments")
        Observable<List<TalkComment>> getHotComments(@Query("article_id") int articleId, @Query("limit") int limit);

        @GET("talk/getComments")
        Observable<List<TalkComment>> getComments(@Query("article_id") int articleId, @Query("page") int page,
                                                  @Query("pagesize") int pageSize, @Query("lasttime") long lasttime);

        /** The comment written (talk_comment_edit); the answer is the comment as kept. */
        @FormUrlEncoded
        @POST("talk/addComment")
        Observable<TalkComment> addComment(@Field("article_id") int articleId, @Field("content") String content,
                                           @Field("parent_id") String parentId);
    }

    private final CommentCallback callback;
    private final ProgressToastView messenger;
    /**
     * Created once per loader, so all three requests go through the same proxy.
     */
    private final CommentApi api = ApiFactory.create(CommentApi.class);

    public TalkCommentLoaderImpl(CommentCallback callback, ProgressToastView messenger) {
        this.callback = callback;
        this.messenger = messenger;
    }

    @Override
    public void refreshComments(int articleId, int count) {
        // No progress is shown for the hot comments. The answer is saved to the cache first, so
        // anything reading TalkCommentCache during onCommentsRefreshed already sees the new list.
        api.getHotComments(articleId, count).observeOn(AndroidSchedulers.mainThread()).subscribe(new Answer<List<TalkComment>>() {
            @Override
            public void onNext(List<TalkComment> comments) {
                new TalkCommentCache().saveComments(articleId, comments);
                callback.onCommentsRefreshed(articleId, comments);
            }
        });
    }

    @Override
    public void loadComments(int articleId, int page, int pageSize, long lasttime) {
        // Progress goes up before the request; either onNext or Answer's onError cancels it.
        messenger.showProgress("", true);
        api.getComments(articleId, page, pageSize, lasttime).observeOn(AndroidSchedulers.mainThread()).subscribe(new Answer<List<TalkComment>>() {
            @Override
            public void onNext(List<TalkComment> comments) {
                messenger.cancel();
                // page is handed back with the list so the callback knows which page the answer
                // belongs to.
                callback.onCommentsLoaded(articleId, comments, page);
            }
        });
    }

    @Override
    public void replyComment(int articleId, String content, String parentId) {
        messenger.showProgress("", false);
        api.addComment(articleId, content, parentId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Answer<TalkComment>() {
            @Override
            public void onNext(TalkComment comment) {
                messenger.cancel();
                // A null answer gives a null comment id. The parentId sent is passed back as
                // given, so null still marks a reply to the article itself.
                callback.onCommentReplied(comment == null ? null : comment.getComment_id(), parentId, articleId, comment);
            }
        });
    }

    /**
     * Shared failure handling for every request here: after SimpleSubscriber's own onError it
     * cancels the progress, even for refreshComments, which showed none, and toasts the
     * throwable's message.
     */
    private abstract class Answer<T> extends SimpleSubscriber<T> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            messenger.cancel();
            messenger.showToast(e.getMessage());
        }
    }
}
