/*
 * Sends a collect request for an article through a new ArticleFavorApi proxy on each call. On the
 * main thread it passes the article id and the returned collection id to
 * TalkListCallback.onTalkCountUpdated. No progress is shown, and a failure is only toasted by the
 * messenger while the callback hears nothing.
 */
package lib.core.talk.presenter;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.rx.SimpleSubscriber;
import app.talk.callback.TalkListCallback;
import co.evterix.app.api.PriradexHost;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Collects an article on the talk host; the answer is the collection's id, handed on as
 * onTalkCountUpdated(articleId, favorId).
 */
public class ArticleFavorLoaderImpl implements ArticleFavorLoader {
    /** No file names this path: made up beside talk/getBySubjectId, to check. */
    @PriradexHost(PriradexHost.Host.wear)
    public interface ArticleFavorApi {
        @FormUrlEncoded
        @POST("talk/favor")
        Observable<Integer> favor(@Field("article_id") int articleId);
    }

    private final TalkListCallback callback;
    private final ProgressToastView messenger;

    public ArticleFavorLoaderImpl(TalkListCallback callback, ProgressToastView messenger) {
        this.callback = callback;
        this.messenger = messenger;
    }

    @Override
    public void favor(int articleId) {
        // A new proxy per call; the request carries only article_id as a form field.
        ApiFactory.create(ArticleFavorApi.class).favor(articleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer favorId) {
                        // favorId is passed on exactly as the host returned it.
                        callback.onTalkCountUpdated(articleId, favorId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        messenger.showToast(e.getMessage());
                    }
                });
    }
}
