package lib.core.talk.presenter;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.rx.SimpleSubscriber;
import app.talk.callback.TalkDetailCallback;
import co.evterix.app.api.PriradexHost;
import co.evterix.talk.bean.TalkDetail;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Asks the talk host for an article and hands it to the callback; a failure is shown by the
 * messenger and told as onDetailUnavailable.
 */
public class ArticleDetailLoaderImpl implements ArticleDetailLoader {
    /** No file names this path: made up beside talk/getBySubjectId, to check. */
    @PriradexHost(PriradexHost.Host.wear)
    public interface ArticleDetailApi {
        @GET("talk/getArticleDetail")
        Observable<TalkDetail> getArticleDetail(@Query("article_id") int articleId);
    }

    private final TalkDetailCallback callback;
    private final ProgressToastView messenger;

    public ArticleDetailLoaderImpl(TalkDetailCallback callback, ProgressToastView messenger) {
        this.callback = callback;
        this.messenger = messenger;
    }

    @Override
    public void loadDetail(int articleId) {
        ApiFactory.create(ArticleDetailApi.class).getArticleDetail(articleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<TalkDetail>() {
                    @Override
                    public void onNext(TalkDetail detail) {
                        callback.onDetailLoaded(detail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        messenger.showToast(e.getMessage());
                        callback.onDetailUnavailable();
                    }
                });
    }
}
