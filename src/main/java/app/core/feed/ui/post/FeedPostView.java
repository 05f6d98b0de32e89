package app.core.feed.ui.post;

/** The screen that posts a shared link as a feed: told the new feed's id once it is posted. */
public interface FeedPostView {
    void onPublishSuccess(Long feedId);
}
