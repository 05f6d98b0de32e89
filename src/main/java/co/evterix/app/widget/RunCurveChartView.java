/*
 * Draws a series of values inside the plot rectangle the base view hands to drawChart, using the
 * base view's toY for heights and its own toX for positions. Each setter replaces the values, the
 * marked indices, the colour or the column mode and redraws; the fill shares the line colour at
 * alpha 0x40 out of 0xFF.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A run's curve over time (elevation, heart rate, cadence, stride): the values as one line in the
 * chart's colour, the area below it lightly filled, and the points of the problem list marked. With
 * showMinWidth each value is a column at least two pixels wide instead.
 */
public class RunCurveChartView extends ChartBaseView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint problemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] data = new float[0];
    private List<Integer> problemIndexList = new ArrayList<>();
    private boolean showMinWidth;

    public RunCurveChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        problemPaint.setColor(Color.RED);
        setPaintColor(Color.BLUE);
    }

    public void setPaintColor(int color) {
        linePaint.setColor(color);
        fillPaint.setColor(color);
        fillPaint.setAlpha(0x40);
        invalidate();
    }

    public void setData(float[] data) {
        this.data = data != null ? data : new float[0];
        invalidate();
    }

    public void setProblemIndexList(List<Integer> problemIndexList) {
        this.problemIndexList = problemIndexList;
        invalidate();
    }

    public void setShowMinWidth(boolean showMinWidth) {
        this.showMinWidth = showMinWidth;
        invalidate();
    }

    /**
     * Spreads indices evenly across the plot, with xMax at the right edge when it is positive,
     * else the last index. With 5 values and xMax 0, index 2 lands at the middle; a single value
     * sits at plot.left.
     */
    private float toX(RectF plot, int index) {
        int last = xMax > 0 ? xMax : data.length - 1;
        return plot.left + (last <= 0 ? 0 : (float) index / last) * plot.width();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF plot) {
        if (data.length == 0) {
            return;
        }
        if (showMinWidth) {
            // Each column is the plot width over the count but never under 2 px: 600 values in 300
            // px give 0.5, drawn as 2, with the right side cut at plot.right.
            float width = Math.max(2, plot.width() / data.length);
            for (int i = 0; i < data.length; i++) {
                float x = toX(plot, i);
                canvas.drawRect(x, toY(plot, data[i]), Math.min(x + width, plot.right), plot.bottom, fillPaint);
            }
            return;
        }
        Path line = new Path();
        line.moveTo(toX(plot, 0), toY(plot, data[0]));
        for (int i = 1; i < data.length; i++) {
            line.lineTo(toX(plot, i), toY(plot, data[i]));
        }
        // The area copies the line, then drops to the bottom at the last and first x and closes,
        // so the fill lies under the curve.
        Path area = new Path(line);
        area.lineTo(toX(plot, data.length - 1), plot.bottom);
        area.lineTo(toX(plot, 0), plot.bottom);
        area.close();
        canvas.drawPath(area, fillPaint);
        canvas.drawPath(line, linePaint);
        // Null and out-of-range indices are skipped; marks are circles with twice the stroke width
        // as radius, drawn after the line so they sit on top.
        for (Integer index : problemIndexList) {
            if (index != null && index >= 0 && index < data.length) {
                canvas.drawCircle(toX(plot, index), toY(plot, data[index]), linePaint.getStrokeWidth() * 2, problemPaint);
            }
        }
    }
}
