package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is clipped to rounded corners (4dp).
 */
public class RoundAngleFrameLayout extends FrameLayout {

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RoundAngleConstraintLayout.clipToRoundedCorners(this);
    }
}
