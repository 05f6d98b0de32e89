package co.evterix.feed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field a comment or reply is typed into; the expression panel writes into it too.
 */
public class FeedEditText extends AppCompatEditText {

    public FeedEditText(Context context) {
        super(context);
    }

    public FeedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
