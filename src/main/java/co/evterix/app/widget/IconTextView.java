/*
 * Wraps setCompoundDrawables for the right-hand slot, giving the drawable its intrinsic size
 * first.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text with an icon at its end. */
public class IconTextView extends AppCompatTextView {
    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightDrawable(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as they are, so without this a
            // drawable with empty bounds would not show; null clears the icon.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        setCompoundDrawables(null, null, drawable, null);
    }
}
