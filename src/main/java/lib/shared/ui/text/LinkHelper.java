package lib.shared.ui.text;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text helpers for the record cards.
 */
public class LinkHelper {

    /**
     * Shrinks the view's text size, one pixel at a time, until {@code text} fits in {@code maxWidth}
     * pixels; it never grows it.
     */
    public static void fitTextSize(TextView view, int maxWidth, String text) {
        float size = view.getTextSize();
        while (size > 1 && view.getPaint().measureText(text == null ? "" : text) > maxWidth) {
            size--;
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
