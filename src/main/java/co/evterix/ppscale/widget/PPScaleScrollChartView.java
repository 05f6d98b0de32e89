package co.evterix.ppscale.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The body scale's trend chart: one point a period, a fixed step apart, joined by a line, each with
 * its label below. It scrolls sideways; the point under its centre line is the chosen one, which
 * the OnScaleListener hears each time it changes, and when a move ends the chart settles on it.
 * A point's height is its y out of the maximum given to setChartData (0 at the bottom).
 */
public class PPScaleScrollChartView extends View {

    public interface OnScaleListener {
        void onScale(int index);
    }

    /** One point: its label, its value's text, y (0 to max) and where it is drawn. */
    public static class ChartItem {
        public String text;
        public String value;
        public double y;
        public float circleY;
    }

    private final List<ChartItem> list = new ArrayList<>();
    private final int step = ScreenUtils.dpToPx(56f);
    private final int labelHeight = ScreenUtils.dpToPx(28f);
    private final int padding = ScreenUtils.dpToPx(12f);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private OnScaleListener onScaleListener;
    private double maxY = 100;
    private int selected = -1;
    private int wanted;
    private boolean isDragged;
    private float lastX;

    public PPScaleScrollChartView(Context context) {
        this(context, null);
    }

    public PPScaleScrollChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        linePaint.setColor(Color.parseColor("#FF5A5F"));
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(2f));
        pointPaint.setColor(Color.parseColor("#FF5A5F"));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(ScreenUtils.dpToPx(11f));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Labels, value texts and heights, one each a point; max is the height of the top. */
    public void setChartData(List<String> texts, List<String> values, List<Double> ys, int max) {
        list.clear();
        for (int i = 0; i < ys.size(); i++) {
            ChartItem item = new ChartItem();
            item.text = texts.get(i);
            item.value = values.get(i);
            item.y = ys.get(i);
            list.add(item);
        }
        maxY = max;
        selected = -1;
        placePoints();
        invalidate();
    }

    public List<ChartItem> getList() {
        return list;
    }

    public void setOnScaleListener(OnScaleListener listener) {
        this.onScaleListener = listener;
    }

    /** Centres the point at index and makes it the chosen one. */
    public void scrollToIndex(int index) {
        wanted = index;
        isDragged = false;
        scroller.forceFinished(true);
        scrollTo(index * step, 0);
        choose(index);
    }

    /** Whether the chart was moved since scrollToIndex; until then a new size keeps that point centred. */
    public void setIsDragged(boolean dragged) {
        this.isDragged = dragged;
    }

    private void placePoints() {
        float chartHeight = getHeight() - labelHeight - 2 * padding;
        for (ChartItem item : list) {
            item.circleY = padding + (float) ((1 - item.y / maxY) * chartHeight);
        }
    }

    private void choose(int index) {
        if (index < 0 || index >= list.size() || index == selected) {
            return;
        }
        selected = index;
        if (onScaleListener != null) {
            onScaleListener.onScale(index);
        }
    }

    private int nearest() {
        return Math.max(0, Math.min(list.size() - 1, Math.round(getScrollX() / (float) step)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placePoints();
        if (!isDragged) {
            scrollTo(wanted * step, 0);
        }
        if (selected >= 0 && onScaleListener != null) {
            onScaleListener.onScale(selected);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (list.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                isDragged = true;
                int x = Math.max(0, Math.min((list.size() - 1) * step, getScrollX() + (int) (lastX - event.getX())));
                lastX = event.getX();
                scrollTo(x, 0);
                choose(nearest());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = nearest();
                scroller.startScroll(getScrollX(), 0, target * step - getScrollX(), 0);
                choose(target);
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        float baseline = getHeight() - padding;
        for (int i = 0; i < list.size(); i++) {
            ChartItem item = list.get(i);
            float x = centre + i * step;
            if (i > 0) {
                canvas.drawLine(x - step, list.get(i - 1).circleY, x, item.circleY, linePaint);
            }
            canvas.drawCircle(x, item.circleY, ScreenUtils.dpToPx(3f), pointPaint);
            canvas.drawText(item.text == null ? "" : item.text, x, baseline, textPaint);
        }
    }
}
