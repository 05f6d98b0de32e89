/*
 * Source for an RxJava 2 Observable of search strings: on each subscription it passes the emitter
 * to the stored search listener.
 */
package app.feed.ui.search;

import co.evterix.feed.activity.post.FeedSearchTopicActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class TopicSearchSubscriber implements ObservableOnSubscribe<String> {

    public final FeedSearchTopicActivity.SearchListener searchListener;

    public TopicSearchSubscriber(FeedSearchTopicActivity.SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Runs once per subscriber, so a second subscription hands a second emitter to the same
     * listener.
     */
    @Override
    public final void subscribe(ObservableEmitter<String> emitter) throws Exception {
        searchListener.setEmitterSafely(emitter);
    }
}
