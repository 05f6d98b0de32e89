/*
 * Contract for a screen that hosts a feed list: it exposes the list widget, user and title, and
 * lets callers trigger a refresh.
 */
package app.feed.ui;

import co.evterix.app.bean.User;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface FeedListView {

    /**
     * Source-only marker on getPageType; it holds no values, so it does not limit the int at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FeedViewAnnotation {
    }

    SwipeRefreshRecyclerView getRecyclerView();

    User getUser();

    String getTitle();

    void refresh();

    @FeedViewAnnotation
    int getPageType();

    /** The topic whose page shows this list; "" outside a topic. */
    default String getTopicName() {
        return "";
    }
}
