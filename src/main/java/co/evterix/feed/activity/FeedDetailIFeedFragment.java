/*
 * A MockIFeedFragment whose only change is a fixed detail-page title.
 */
package co.evterix.feed.activity;

public class FeedDetailIFeedFragment extends MockIFeedFragment {
    @Override
    public String getTitle() {
        return "动态详情页";
    }
}
