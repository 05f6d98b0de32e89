package co.evterix.training.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose top padding is a property of its own (paddingTop), so that an
 * ObjectAnimator can move its children down and back.
 */
public class TrainLinearLayout extends LinearLayout {

    public TrainLinearLayout(Context context) {
        super(context);
    }

    public TrainLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaddingTop(int paddingTop) {
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }
}
