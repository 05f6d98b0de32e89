package co.evterix.app.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of a challenge's rule on its page: a plain text view, folded and unfolded by its
 * screen.
 */
public class SimplePriradexTextView extends AppCompatTextView {
    public SimplePriradexTextView(Context context) {
        super(context);
    }

    public SimplePriradexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
