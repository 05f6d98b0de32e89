package co.evterix.app.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The picker's column of the preview over the grid: its last child (the grid) is as high as the
 * column itself, so that once the grid has scrolled the preview away (AlbumNestedRecyclerView) it
 * fills the column.
 */
public class AlbumNestedLinearLayout extends LinearLayout {

    public AlbumNestedLinearLayout(Context context) {
        super(context);
    }

    public AlbumNestedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            View last = getChildAt(getChildCount() - 1);
            last.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    /** How far the column scrolls: the height of what stands above the grid. */
    public int getMaxScroll() {
        int max = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            max += getChildAt(i).getHeight();
        }
        return max;
    }
}
