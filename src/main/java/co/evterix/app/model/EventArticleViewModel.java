/*
 * Loads one page of a subject's talk articles through a GET endpoint and publishes it to the
 * screen. loadArticles calls the ArticleApi built by ApiFactory, moves the result to the main
 * thread and sets articlesLiveData. A failure only shows the error's message through the messenger
 * and leaves the live data as it was, so observers get no new value. withMessenger attaches the
 * owner and messenger and returns this, so a screen can chain it.
 */
package co.evterix.app.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import co.evterix.app.api.PriradexHost;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.talk.bean.TalkItem;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * The talk articles of a subject (is_event_article 1 for the race news), a page at a time, in
 * articlesLiveData; a failure is told through the messenger.
 */
public class EventArticleViewModel extends RxViewModel {
    /** No file names this path: made up from the route's fields, to check. */
    @PriradexHost(PriradexHost.Host.wear)
    public interface ArticleApi {
        @GET("talk/getBySubjectId")
        Observable<List<TalkItem>> getArticles(@Query("subject_id") int subjectId, @Query("is_event_article") int isEventArticle,
                                               @Query("page") int page, @Query("pagesize") int pageSize);
    }

    private final MutableLiveData<List<TalkItem>> articlesLiveData = new MutableLiveData<>();
    private final ArticleApi api = ApiFactory.create(ArticleApi.class);

    public EventArticleViewModel withMessenger(LifecycleOwner owner, ProgressToastView messenger) {
        attach(owner, messenger);
        return this;
    }

    public MutableLiveData<List<TalkItem>> getArticlesLiveData() {
        return articlesLiveData;
    }

    public void loadArticles(int subjectId, int isEventArticle, int page, int pageSize) {
        // LiveData.setValue must run on the main thread, which is why observeOn comes first. Each
        // page replaces the value rather than adding to it, so the observer has to keep earlier
        // pages itself.
        api.getArticles(subjectId, isEventArticle, page, pageSize).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<TalkItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        messenger.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(List<TalkItem> items) {
                        articlesLiveData.setValue(items);
                    }
                });
    }
}
