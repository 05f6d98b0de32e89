package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose content is clipped to rounded corners (4dp, as the cards' pictures).
 */
public class RoundAngleConstraintLayout extends ConstraintLayout {

    public RoundAngleConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipToRoundedCorners(this);
    }

    /** Clips the view to its bounds with corners of 4dp. */
    static void clipToRoundedCorners(View view) {
        final float radius = 4 * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
