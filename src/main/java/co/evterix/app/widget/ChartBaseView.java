/*
 * Lays out a plot rectangle inside the view, leaving a gutter for Y labels on one side and rows
 * for X labels below, then draws the grid and labels and hands the rectangle to the subclass's
 * drawChart. The setters only store values and invalidate; all mapping happens in onDraw, with toY
 * turning a Y value into a pixel row.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart's frame: the Y labels (left or right) with a grid line at each, the X labels along the
 * bottom with the X unit, and the plot area that a subclass draws its data into, scaled from
 * yMin..yMax and 0..xMax.
 */
public abstract class ChartBaseView extends View {
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected List<AxisLabel> labelsX = new ArrayList<>();
    protected List<AxisLabel> labelsY = new ArrayList<>();
    /**
     * With these defaults (yMin 0) the Y axis spans 0 to 100 until a setter changes it.
     */
    protected float yMax = 100f;
    protected float yMin;
    protected int xMax;
    /**
     * When above 0 this replaces xMax as the divisor for X label positions.
     */
    protected int maxXLabel;
    protected String unitTextX = "";
    protected boolean drawHorizontalGrid;
    protected boolean drawXLabels = true;
    protected boolean drawYLabelOnRight;

    public ChartBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size and grid stroke are scaled by density, giving 10 dp text and a 1 dp line.
        float density = getResources().getDisplayMetrics().density;
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(10 * density);
        gridPaint.setColor(0x33888888);
        gridPaint.setStrokeWidth(density);
    }

    public static class AxisLabel {
        public float value;
        public String text;

        public AxisLabel(float value, String text) {
            this.value = value;
            this.text = text;
        }
    }

    public void setLabelsX(List<AxisLabel> labels) {
        labelsX = labels;
        invalidate();
    }

    public void setLabelsY(List<AxisLabel> labels) {
        labelsY = labels;
        invalidate();
    }

    public void addYLabel(float value, String text) {
        // Appends to whatever list labelsY holds, which may be the one passed to setLabelsY.
        labelsY.add(new AxisLabel(value, text));
        invalidate();
    }

    public void setYMax(float yMax) {
        this.yMax = yMax;
        invalidate();
    }

    public void setYMin(float yMin) {
        this.yMin = yMin;
        invalidate();
    }

    public void setXMax(int xMax) {
        this.xMax = xMax;
        invalidate();
    }

    public void setMaxXLable(int maxXLabel) {
        this.maxXLabel = maxXLabel;
        invalidate();
    }

    public void setUnitTextX(String unitTextX) {
        this.unitTextX = unitTextX;
        invalidate();
    }

    public void setDrawHorizontalGrid(boolean draw) {
        drawHorizontalGrid = draw;
        invalidate();
    }

    public void setDrawXLabels(boolean draw) {
        drawXLabels = draw;
        invalidate();
    }

    public void setDrawYLabelOnRight(boolean onRight) {
        drawYLabelOnRight = onRight;
        invalidate();
    }

    protected float toY(RectF plot, float value) {
        float range = yMax - yMin;
        float ratio = range == 0 ? 0 : (value - yMin) / range;
        // Values are clamped to the plot and a zero range puts everything on the bottom edge.
        // Example: yMin 0, yMax 100, plot from 10 to 210, value 25 gives ratio 0.25 and row 210 -
        // 50 = 160.
        return plot.bottom - Math.max(0, Math.min(1, ratio)) * plot.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float labelWidth = labelPaint.measureText("0000");
        float textHeight = labelPaint.getTextSize();
        // The Y label gutter is the width of "0000"; one text height is left above the plot and
        // two below it when X labels are drawn.
        RectF plot = new RectF(drawYLabelOnRight ? 0 : labelWidth, textHeight,
                getWidth() - (drawYLabelOnRight ? labelWidth : 0), getHeight() - (drawXLabels ? 2 * textHeight : 0));
        for (AxisLabel label : labelsY) {
            float y = toY(plot, label.value);
            if (drawHorizontalGrid) {
                canvas.drawLine(plot.left, y, plot.right, y, gridPaint);
            }
            // Adding a third of the text height to the baseline roughly centres each label on its
            // grid row.
            canvas.drawText(label.text, drawYLabelOnRight ? plot.right + 4 : 0, y + textHeight / 3, labelPaint);
        }
        if (drawXLabels) {
            int max = maxXLabel > 0 ? maxXLabel : xMax;
            for (AxisLabel label : labelsX) {
                // Example: max 60, value 30, plot left 40 and width 300 put the label at 190;
                // Math.min then keeps its right end inside the plot.
                float x = plot.left + (max == 0 ? 0 : label.value / max) * plot.width();
                canvas.drawText(label.text, Math.min(x, plot.right - labelPaint.measureText(label.text)), getHeight() - textHeight / 2, labelPaint);
            }
            canvas.drawText(unitTextX, plot.right - labelPaint.measureText(unitTextX), plot.bottom + textHeight, labelPaint);
        }
        // Data is drawn last, over the grid and labels.
        drawChart(canvas, plot);
    }

    protected abstract void drawChart(Canvas canvas, RectF plot);
}
