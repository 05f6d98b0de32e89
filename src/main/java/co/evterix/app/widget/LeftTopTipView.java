package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The tag at a card's top left corner: a word on a coloured ground.
 */
public class LeftTopTipView extends AppCompatTextView {
    public LeftTopTipView(Context context) {
        super(context);
    }

    public LeftTopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
