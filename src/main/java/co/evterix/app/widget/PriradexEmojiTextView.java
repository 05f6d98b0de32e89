package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of titles that may hold emoji (crew events' titles): the platform draws them.
 */
public class PriradexEmojiTextView extends AppCompatTextView {
    public PriradexEmojiTextView(Context context) {
        super(context);
    }

    public PriradexEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
