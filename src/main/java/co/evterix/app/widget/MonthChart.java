package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar chart of the run statistics: one bar a day of the week or month, or a month of the year, in
 * kilometres. The bar at the tip index (today, or the chosen period) is drawn in the accent
 * colour; the others in grey.
 */
public class MonthChart extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] data = new float[0];
    private int tipIndex = -1;
    private float maxData;

    public MonthChart(Context context) {
        super(context);
    }

    public MonthChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows count empty bars, with the bar at tipIndex marked.
     */
    public void setEmptyChart(int count, int tipIndex) {
        resetChart();
        setChartData(new float[count], tipIndex);
        refreshChart();
    }

    public void resetChart() {
        data = new float[0];
        tipIndex = -1;
        maxData = 0;
    }

    /**
     * The axis top is the largest value rounded up to a whole kilometre.
     */
    public void setChartData(float[] chartData, int tipIndex) {
        this.data = chartData == null ? new float[0] : chartData;
        this.tipIndex = tipIndex;
        float max = 0;
        for (float value : data) {
            max = Math.max(max, value);
        }
        maxData = (float) Math.ceil(max);
    }

    public float getMaxData() {
        return maxData;
    }

    public void refreshChart() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.length == 0) {
            return;
        }
        float slot = getWidth() / (float) data.length;
        float barWidth = slot / 2f;
        int height = getHeight();
        for (int i = 0; i < data.length; i++) {
            float top = maxData > 0 ? height - height * data[i] / maxData : height;
            barPaint.setColor(i == tipIndex ? Color.rgb(0xFF, 0x6A, 0x00) : Color.rgb(0xC8, 0xC8, 0xC8));
            float left = i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, Math.min(top, height - 2), left + barWidth, height, barPaint);
        }
    }
}
