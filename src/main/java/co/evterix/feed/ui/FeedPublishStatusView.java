package co.evterix.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import co.evterix.feed.R;
import lib.core.feed.event.PublicFeedEvent;

/**
 * The state of the feed being posted above the list: shown while it is queued or sent, gone once
 * it is posted, and the failure's message when it fails.
 */
public class FeedPublishStatusView extends AppCompatTextView {

    public FeedPublishStatusView(Context context) {
        super(context);
    }

    public FeedPublishStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateStatus(PublicFeedEvent event) {
        switch (event.status) {
            case 0:
            case 1:
            case 5:
                setText(R.string.feed_publishing);
                setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                setText(event.message == null || event.message.isEmpty()
                        ? getContext().getString(R.string.feed_publish_failed) : event.message);
                setVisibility(View.VISIBLE);
                break;
            default:
                setVisibility(View.GONE);
        }
    }
}
