// Stand-in for zcw's ToggleButton (com.zcw.togglebutton.ToggleButton), which no registry serves: a switch
// drawn as a rounded track with a round knob, with the members this project calls.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A tap flips the switch and tells the OnToggleChanged listener; setChecked sets it without telling. */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = Color.parseColor("#4CD964");
    private static final int OFF_COLOR = Color.parseColor("#DADBDA");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mToggleOn;
    private OnToggleChanged mListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            setChecked(!mToggleOn);
            if (mListener != null) {
                mListener.onToggle(mToggleOn);
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    public void setChecked(boolean on) {
        mToggleOn = on;
        invalidate();
    }

    public boolean isToggleOn() {
        return mToggleOn;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        // A wider view keeps the switch's shape at its end.
        float left = Math.max(0, getWidth() - height * 5 / 3);
        mRect.set(left, 0, getWidth(), height);
        mPaint.setColor(mToggleOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        float knobX = mToggleOn ? getWidth() - radius : left + radius;
        canvas.drawCircle(knobX, radius, radius - height / 15, mPaint);
    }
}
