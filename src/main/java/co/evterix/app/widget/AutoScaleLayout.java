package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one view drawn at a fixed size (a share card of 1080 x 1080, say) and scales it down or
 * up to fit this layout's own size, centred: the view handed to setScaleView, or the one child
 * that its layout gives a fixed size.
 */
public class AutoScaleLayout extends FrameLayout {

    private View scaleView;
    private int contentWidth;
    private int contentHeight;

    public AutoScaleLayout(Context context) {
        super(context);
    }

    public AutoScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows view at contentWidth x contentHeight, scaled to this layout's size. */
    public void setScaleView(View view, int contentWidth, int contentHeight) {
        this.scaleView = view;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        if (view.getParent() instanceof android.view.ViewGroup && view.getParent() != this) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        removeAllViews();
        addView(view, new LayoutParams(contentWidth, contentHeight));
        requestLayout();
    }

    public void setContentView(View view, int contentWidth, int contentHeight) {
        setScaleView(view, contentWidth, contentHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A single child that the layout holds at a fixed size (the weekly report's card) is
        // the scaled view too, at the size its layout params give.
        if (getChildCount() == 1 && (scaleView == null || scaleView == getChildAt(0))
                && getChildAt(0).getLayoutParams().width > 0 && getChildAt(0).getLayoutParams().height > 0) {
            scaleView = getChildAt(0);
            contentWidth = scaleView.getLayoutParams().width;
            contentHeight = scaleView.getLayoutParams().height;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleView == null && getChildCount() == 1) {
            // A card placed inside in the layout file (the daily card) is scaled at the size it takes.
            scaleView = getChildAt(0);
            scaleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            contentWidth = scaleView.getMeasuredWidth();
            contentHeight = scaleView.getMeasuredHeight();
        }
        if (scaleView != null) {
            scaleView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (scaleView == null || contentWidth <= 0 || contentHeight <= 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int height = bottom - top;
        float scale = Math.min(width / (float) contentWidth, height / (float) contentHeight);
        int x = (width - contentWidth) / 2;
        int y = (height - contentHeight) / 2;
        scaleView.layout(x, y, x + contentWidth, y + contentHeight);
        scaleView.setPivotX(contentWidth / 2f);
        scaleView.setPivotY(contentHeight / 2f);
        scaleView.setScaleX(scale);
        scaleView.setScaleY(scale);
    }
}
