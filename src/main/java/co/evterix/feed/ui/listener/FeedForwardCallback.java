package co.evterix.feed.ui.listener;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.share.PriradexRouteShare;

import co.evterix.app.domain.Feed;

/**
 * Forwards a brand's feed into the user's own feed: the share to the feed (PriradexRouteShare)
 * hands it here, and this opens the post page with the feed's words and first image.
 */
public class FeedForwardCallback implements Observer<String> {

    private final Context context;
    private final Feed feed;

    public FeedForwardCallback(Context context, Feed feed) {
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onChanged(String s) {
        new PriradexRouteShare("", feed.getMemo(), feed.getFirstImgUrl(), "").share(context);
    }
}
