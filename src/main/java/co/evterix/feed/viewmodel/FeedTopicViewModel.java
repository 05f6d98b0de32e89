package co.evterix.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.misc.ApiFactory;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.topic.bean.SearchedTopic;
import feed.topic.api.TopicApi;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The topics found for what the user typed, for tagging a feed with a topic.
 */
public class FeedTopicViewModel extends RxViewModel {
    /**
     * How many topics one search lists.
     */
    private static final int SEARCH_SIZE = 20;

    private final TopicApi topicApi = ApiFactory.create(TopicApi.class);
    private final MutableLiveData<List<SearchedTopic>> topics = new MutableLiveData<>();

    public MutableLiveData<List<SearchedTopic>> getTopics() {
        return topics;
    }

    /**
     * A failed search leaves the list as it was and shows why.
     */
    public void searchTopics(String keyword) {
        topicApi.searchTopics(keyword, SEARCH_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<SearchedTopic>>() {
                    @Override
                    public void onNext(List<SearchedTopic> found) {
                        topics.setValue(found);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        messenger.showToast(e.getMessage());
                    }
                });
    }
}
