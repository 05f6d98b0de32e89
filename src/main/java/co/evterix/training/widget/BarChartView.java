/*
 * Draws a horizontally scrolling bar chart. Each item is a rounded bar with a background part
 * sized by value and a white part sized by topValue, a label under it and an optional month above.
 * setItems stores the list, finds the largest value and sets bar widths and scroll limits. onDraw
 * lays out the vertical band once, clamps the scroll and draws each bar shifted left by scrollX.
 * Dragging changes scrollX directly; on release, a FlingRunnable handed to BackgroundExecutor
 * keeps adding a decaying step to scrollX and requests redraws, so scrollX is shared by the touch
 * handler, the fling loop, clampScroll and onDraw.
 */
package co.evterix.training.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import co.evterix.training.R;

import app.util2.BackgroundExecutor;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;
import app.util2.SystemUtils;

import java.util.List;

/**
 * 柱状图
 */
public class BarChartView extends View {


    /**
     * Null until setItems gets a non-empty list; onDraw draws nothing while it is null.
     */
    private List<BarItem> items;
    private Paint barPaint;
    private Paint textPaint;

    /**
     * Taken from the screen width minus side margins, not from measuring; it sets the visible
     * count and where the axis line ends.
     */
    private int viewWidth;
    private int viewHeight;

    private int padding;
    private int barWidth;
    private int gapWidth;
    /**
     * The number of pixels the bars are shifted left. clampScroll keeps it no higher than
     * contentWidth - maxScrollX, not below 0, and at 0 when every item fits.
     */
    private float scrollX;
    private float baseline;
    private float scrollOffset;
    private int chartHeight;
    private int topPadding;
    /**
     * The largest value or topValue across the items, never 0; bar heights are fractions of it.
     */
    private float maxValue;

    private RectF rect;
    /**
     * Makes layoutRect run only on the first draw.
     */
    private boolean initialized;
    public String[] monthNames = null;
    private Paint linePaint;
    private int strokeWidth;
    private int bottomPadding;
    private boolean moveEnabled = true;//是否允许滑动
    private float lastMove = 0;//最后一次滑动的值
    private float lastX;//上一次触摸的x位置
    private int contentWidth;//内容总大小
    private int maxScrollX;//可见区域宽度
    private int visibleCount;//可见数量

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);

        monthNames = context.getResources().getStringArray(R.array.month_text);
    }

    /**
     * Lower bound first, then upper bound, then the all-visible override: with contentWidth 1112
     * and maxScrollX 658, a scrollX of 500 becomes 454 and -30 becomes 0.
     */
    private void clampScroll() {
        if (scrollX < 0) {
            scrollX = 0;
        }

        if (scrollX > contentWidth - maxScrollX) {
            scrollX = contentWidth - maxScrollX;
        }

        if (items != null && items.size() <= visibleCount) {
            scrollX = 0;
        }
    }

    /**
     * Worked in pixels with barWidth 15, gapWidth 22 and parentWidth 700: 700 / 37 floors to 18
     * visible bars. 30 items with offset 0 and stroke 2 give contentWidth 2 + 37 * 30 = 1112, and
     * with padding 20, maxScrollX is 700 - 20 - 22 = 658.
     */
    private void layoutBars(int parentWidth, int size) {
        barWidth = ScreenUtils.dpToPx(7.5f);
        gapWidth = ScreenUtils.dpToPx(11.25f);
        //可见的数量
        visibleCount = parentWidth / (barWidth + gapWidth);
        contentWidth = ((int) scrollOffset) + strokeWidth + (barWidth + gapWidth) * items.size();
        maxScrollX = parentWidth - padding - gapWidth;
    }

    private void initPaints(Context context) {
        // Defaults to a 10dp margin on each side; setScreenWMargin replaces it.
        viewWidth = ScreenUtils.getScreenWidth(context) - 2 * ScreenUtils.dpToPx(10);
        // A fixed height; layoutRect derives the bar band from it.
        viewHeight = ScreenUtils.dpToPxLegacy(context, 190);

        padding = ScreenUtils.dpToPxLegacy(context, 10);//底部占用
        topPadding = ScreenUtils.dpToPxLegacy(context, 20);//最顶部占用,留一点空间
        bottomPadding = ScreenUtils.dpToPxLegacy(context, 6);//月份和日期相对偏移

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        strokeWidth = ScreenUtils.dpToPxLegacy(context, 1);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#40FFFFFF"));
        linePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ScreenUtils.dpToPx(12));
        textPaint.setColor(ResourceUtils.getColor(R.color.white));
        textPaint.setAntiAlias(true);

        rect = new RectF(0, 0, 0, 0);
    }

    /**
     * Example: viewHeight 380 and topPadding 40 give a band from 80 to 300, so chartHeight is 220
     * and the labels hang below baseline 300.
     */
    private void layoutRect() {
        rect.top = topPadding * 2;
        rect.bottom = viewHeight - topPadding * 2;
        chartHeight = (int) (rect.bottom - rect.top);
        baseline = rect.bottom;
    }


    public List<BarItem> getItems() {
        return items;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (items == null) {
            return;
        }
        super.onDraw(canvas);
        if (!initialized) {
            layoutRect();
            initialized = true;
        }
        clampScroll();

        // Bar i starts at scrollOffset + i * barWidth + (i + 1) * gapWidth - scrollX, so every bar
        // has a gap before it: with bar 15 and gap 22, bar 2 starts at 96 before scrolling.
        for (int i = 0; i < items.size(); i++) {
            //底
            rect.left = ((int) scrollOffset) + i * barWidth + (i + 1) * gapWidth - (int) scrollX;
            rect.top = topPadding * 2 + (int) (chartHeight * (1 - (items.get(i).topValue / maxValue)));//以UI的顶点为基准，向下画，所以用1减去百分比
            rect.right = rect.left + barWidth;
            // Heights run down from the band top, hence 1 minus the fraction: value 50 of maxValue
            // 100 in a 220 band starting at 80 gives a top of 190.
            rect.top = topPadding * 2 + (int) (chartHeight * (1 - (items.get(i).value / maxValue)));
            barPaint.setColor(Color.parseColor("#20FFFFFF"));
            // A corner radius of half the bar width rounds the ends fully.
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, barPaint);

            //前景
            rect.top = topPadding * 2 + (int) (chartHeight * (1 - (items.get(i).topValue / maxValue)));
            // Keeps the same left, right and bottom with a new top from topValue, and is drawn
            // over the background part; where topValue is below value, the background shows above
            // it.
            barPaint.setColor(ResourceUtils.getColor(R.color.white));
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, barPaint);


            String label = items.get(i).label;
            // Centres the label under the bar by shifting left by half the difference between text
            // width and bar width; the label sits 3 * padding below the band.
            canvas.drawText(label, rect.left - (textPaint.measureText(label) - barWidth) / 2, baseline + 3 * padding, textPaint);

            // -1, the default, means this bar has no month label.
            if (items.get(i).month != -1) {
                String monthStr = null;

                if (SystemUtils.isChineseLanguage()) {
                    monthStr = items.get(i).month + "月";
                } else {
                    // month is used as a 1-based index into month_text, so 1 picks the first
                    // entry.
                    monthStr = monthNames[items.get(i).month - 1];
                }

                canvas.drawText(monthStr, rect.left - (textPaint.measureText(monthStr) - barWidth) / 2, bottomPadding * 4, textPaint);

            }
        }

        //轴线
        canvas.drawLine(scrollOffset - strokeWidth / 2, baseline + padding, viewWidth, baseline + padding, linePaint);

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Consumes every event while scrolling is disabled, so nothing moves.
        if (!moveEnabled) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The drag deltas are taken from raw screen coordinates.
                lastX = event.getRawX();
                lastMove = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                // Dragging left is positive and scrolls forward: moving from lastX 300 to 280 adds
                // 20 to scrollX.
                lastMove = lastX - moveX;
                scrollX += lastMove;
                lastX = moveX;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The last single move step becomes the fling's starting speed; a tap without
                // moves starts at 0 and stops after one step.
                BackgroundExecutor.getInstance().execute(new FlingRunnable(lastMove));
                break;
            // Other actions, such as cancel, go to the default handling.
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    public class FlingRunnable implements Runnable {
        public float velocity;
        public boolean running = true;

        private FlingRunnable(float velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {
            while (running) {
                long startms = System.currentTimeMillis();
                // Each step keeps 90% and truncates toward zero, so 40 becomes 36, 32, 28 and so
                // on; the loop ends after applying the first step below 5.
                velocity = (int) (velocity * 0.9f);
                addScrollOffset(velocity);
                clampScroll();
                // postInvalidate queues the redraw on the UI thread, which lets this loop call it.
                postInvalidate();
                if (Math.abs(velocity) < 5) {
                    //停下来
                    running = false;
                }

                // Sleeps out the rest of a 20ms step, so the fling advances about once every 20ms.
                long offset = System.currentTimeMillis() - startms;
                if (offset < 20) {
                    try {
                        Thread.sleep(20 - offset);
                    } catch (InterruptedException e) {

                    }
                }
            }
        }
    }

    /**
     * Null or empty lists are ignored, and the previous items stay.
     */
    public void setItems(List<BarItem> items) {
        if (items == null) {
            return;
        }

        if (items.size() == 0) {
            return;
        }


        this.items = items;
        //计算最大值
        maxValue = items.get(0).value;
        // topValue counts too, so items built with the constructor alone (value 0) still scale.
        for (BarItem item : items) {
            if (Math.max(item.value, item.topValue) > maxValue) {
                maxValue = Math.max(item.value, item.topValue);
            }
        }
        // With every value and topValue 0 the scale is 1, so the bars sit on the baseline.
        if (maxValue == 0) {
            maxValue = 1;
        }

        //重置左侧偏移
        scrollOffset = 0;
        // scrollOffset is reset but scrollX is not; scrollX is clamped on the next draw.
        // layoutBars reads viewWidth, so setScreenWMargin must come before this call to affect the
        // scroll limits.
        layoutBars(viewWidth, items.size());
        invalidate();

    }


    /**
     * Called by the fling loop, which clamps right after.
     */
    private void addScrollOffset(float deltaX) {
        scrollX += deltaX;
    }

    public void setMoveEnable(boolean isEnable) {
        this.moveEnabled = isEnable;
    }

    /**
     * margin is in dp per side; the new width reaches the scroll limits only on the next setItems.
     */
    public void setScreenWMargin(int margin) {
        viewWidth = ScreenUtils.getScreenWidth(getContext()) - 2 * ScreenUtils.dpToPx(margin);

    }


    /**
     * BarItem
     */
    public static class BarItem {
        /**
         * 标签
         */
        public String label;
        /**
         * 数值
         */
        public float value;
        /**
         * UI上面部分的占比信息
         */
        public float topValue;
        /**
         * 月份
         */
        public int month = -1;
        /**
         * 索引
         */
        public int subIndex = -1;

        /**
         * The given number is stored as topValue; value stays 0, and month and subIndex stay -1
         * unless set afterwards.
         */
        public BarItem(String label, float value) {
            this.label = label;
            this.topValue = value;
        }
    }
}
