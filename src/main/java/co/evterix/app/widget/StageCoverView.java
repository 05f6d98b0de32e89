/*
 * Draws one vertical bar per stage ratio over the full height, centred at ratio times the width,
 * in a colour that starts white and can be changed.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Laid over a progress bar: a thin mark at the end of each stage, at its share (0..1) of the
 * width.
 */
public class StageCoverView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Double> stageRatios = new ArrayList<>();

    public StageCoverView(Context context) {
        this(context, null);
    }

    public StageCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setStageRatios(List<Double> stageRatios) {
        this.stageRatios = stageRatios;
        invalidate();
    }

    public void setStageColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Marks are a quarter of the height but at least 2 px wide: 20 px high gives 5 px, 6 px
        // high gives 2.
        float markWidth = Math.max(2, getHeight() / 4f);
        for (Double ratio : stageRatios) {
            // Null entries and ratios at or past 1 draw nothing, so no mark sits on the bar's end.
            if (ratio == null || ratio >= 1) {
                continue;
            }
            float x = (float) (getWidth() * ratio);
            canvas.drawRect(x - markWidth / 2, 0, x + markWidth / 2, getHeight(), paint);
        }
    }
}
