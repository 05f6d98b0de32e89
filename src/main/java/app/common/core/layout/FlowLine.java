package app.common.core.layout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a FlowLayout: its children, left to right, and the line's width and height.
 */
public class FlowLine {

    private final List<View> views = new ArrayList<>();
    private int lineWidth;
    private int lineHeight;

    public void addView(View view) {
        views.add(view);
        lineHeight = Math.max(lineHeight, view.getMeasuredHeight());
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Places the children from left, spacing apart, each centred on the line's height.
     */
    public void layout(int displayMode, int left, int top, int width, int spacing) {
        int x = left;
        for (View view : views) {
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int y = top + (lineHeight - h) / 2;
            view.layout(x, y, x + w, y + h);
            x += w + spacing;
        }
    }
}
