package co.evterix.feed.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a feed, comment or reply whose spans (names, links) take taps and show the span
 * pressed colour while held.
 */
public class FeedReTextView extends AppCompatTextView {

    public FeedReTextView(Context context) {
        this(context, null);
    }

    public FeedReTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setSpanPressedColor(int color) {
        setHighlightColor(color);
    }
}
