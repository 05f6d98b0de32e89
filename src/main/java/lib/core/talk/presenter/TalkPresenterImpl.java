/*
 * Requests one page of a subject's articles through EventArticleViewModel.ArticleApi and gives the
 * list, with its page number, to TalkItemCallback on the main thread. A failure is toasted and the
 * callback is not told.
 */
package lib.core.talk.presenter;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.rx.SimpleSubscriber;
import app.talk.callback.TalkItemCallback;
import co.evterix.app.model.EventArticleViewModel;
import co.evterix.talk.bean.TalkItem;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Loads a page of a subject's talk articles (talk/getBySubjectId, not only the race news) to the
 * callback; a failure is told through the messenger.
 */
public class TalkPresenterImpl implements TalkPresenter {
    private final TalkItemCallback callback;
    private final ProgressToastView messenger;
    /**
     * One proxy per presenter, reused by every loadTalks call.
     */
    private final EventArticleViewModel.ArticleApi api = ApiFactory.create(EventArticleViewModel.ArticleApi.class);

    public TalkPresenterImpl(TalkItemCallback callback, ProgressToastView messenger) {
        this.callback = callback;
        this.messenger = messenger;
    }

    @Override
    public void loadTalks(int subjectId, int page, int pageSize) {
        // The second argument is fixed at 0; page and pageSize go out as the caller gives them.
        api.getArticles(subjectId, 0, page, pageSize).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<TalkItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        messenger.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(List<TalkItem> items) {
                        // page travels with the items so the callback knows which page they fill.
                        callback.onItemsLoaded(items, page);
                    }
                });
    }
}
