/*
 * Draws a centred row of oval dots from a Params object: onMeasure sizes the view to fit all dots
 * plus padding, and onDraw lays them out left to right with the dot at index current in the
 * selected colour and size. setParams requests a new layout because the width may change;
 * setCurrent only redraws, since the size does not depend on which dot is selected.
 */
package co.evterix.topic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots, centred: {@link Params#count} dots in the normal colour, the current one in
 * the selected colour (and the selected size when one is given).
 */
public class DotLayout extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts as an empty Params with count 0, so the view measures to its padding and draws
     * nothing until setParams.
     */
    private Params params = new Params();
    /**
     * Not checked in setCurrent: a value outside 0..count-1 leaves every dot unselected.
     */
    private int current;

    public DotLayout(Context context) {
        this(context, null);
    }

    public DotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParams(Params params) {
        this.params = params;
        // Resets the selection when the new count no longer includes it: current 4 with a new
        // count of 3 becomes 0.
        if (current >= params.count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return params.count;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    private int selectedWidth() {
        // A selectedDotSize of 0 or less keeps the selected dot at the normal width and height.
        return params.selectedDotSize > 0 ? params.selectedDotSize : params.dotWidth;
    }

    private int selectedHeight() {
        return params.selectedDotSize > 0 ? params.selectedDotSize : params.dotHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = params.count;
        // Every dot but one takes dotWidth plus spacing, and the last slot takes the selected
        // width with no spacing after it: 4 dots of 8 px, spacing 6, selected size 12 give
        // 3*(8+6)+12 = 54 px before padding.
        int width = count <= 0 ? 0
                : (count - 1) * (params.dotWidth + params.spacing) + selectedWidth();
        int height = Math.max(params.dotHeight, selectedHeight());
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = params.count;
        if (count <= 0) {
            return;
        }
        int total = (count - 1) * (params.dotWidth + params.spacing) + selectedWidth();
        // Centres the row in the actual width, which resolveSize can make differ from the measured
        // one; when narrower, left goes negative and both ends are cut off.
        float left = (getWidth() - total) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            int w = selected ? selectedWidth() : params.dotWidth;
            int h = selected ? selectedHeight() : params.dotHeight;
            paint.setColor(selected ? params.selectedColor : params.normalColor);
            // Each dot is centred vertically on its own height, so a larger selected dot extends
            // above and below the normal ones.
            rect.set(left, centerY - h / 2f, left + w, centerY + h / 2f);
            canvas.drawOval(rect, paint);
            // Advances by the width just drawn, so the row's end matches the total computed above.
            left += w + params.spacing;
        }
    }

    /**
     * Colours in ARGB, sizes in pixels.
     */
    public static class Params {
        private int normalColor = 0xFFCCCCCC;
        private int selectedColor = 0xFF333333;
        private int count;
        private int dotWidth;
        private int dotHeight;
        private int spacing;
        private int selectedDotSize;

        public void setNormalColor(int normalColor) {
            this.normalColor = normalColor;
        }

        public void setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDotCount(int count) {
            setCount(count);
        }

        public void setDotWidth(int dotWidth) {
            this.dotWidth = dotWidth;
        }

        public void setDotHeight(int dotHeight) {
            this.dotHeight = dotHeight;
        }

        public void setDotSize(int dotSize) {
            this.dotWidth = dotSize;
            this.dotHeight = dotSize;
        }

        public void setSelectedDotSize(int selectedDotSize) {
            this.selectedDotSize = selectedDotSize;
        }

        public void setSpacing(int spacing) {
            this.spacing = spacing;
        }

        public void setDotSpacing(int spacing) {
            setSpacing(spacing);
        }
    }
}
