package co.evterix.topic.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.feed.ui.FeedListView;

import co.evterix.feed.ui.adapter.FeedsAdapter;

/**
 * The feed list of a tab of the community's main page; its rows report their taps under the
 * tab's name (the list page's title).
 */
public class FeedMainAdapter extends FeedsAdapter {

    public FeedMainAdapter(Activity activity, Fragment fragment, FeedListView feedListView) {
        super(activity, fragment, feedListView);
    }

    public String getTabName() {
        return feedListView != null ? feedListView.getTitle() : "";
    }
}
