// Stand-in for bertsir's ZBar scanner (cn.bertsir.zbar.view.ScanView), which no registry serves: the scan frame
// drawn over the camera preview, with a line that sweeps it while scanning.
package cn.bertsir.zbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class ScanView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLineSpeed = 3000;
    private boolean mScanning;
    private long mStartTime;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#4CD964"));
    }

    /** Milliseconds the line takes to sweep the frame once. */
    public void setLineSpeed(int lineSpeed) {
        mLineSpeed = Math.max(1, lineSpeed);
    }

    public void startScan() {
        mScanning = true;
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void onResume() {
        startScan();
    }

    public void onPause() {
        mScanning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        float stroke = getResources().getDisplayMetrics().density * 2;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        canvas.drawRect(left, top, left + side, top + side, mPaint);
        if (mScanning) {
            float progress = (SystemClock.uptimeMillis() - mStartTime) % mLineSpeed / (float) mLineSpeed;
            float y = top + side * progress;
            canvas.drawLine(left + stroke, y, left + side - stroke, y, mPaint);
            postInvalidateOnAnimation();
        }
    }
}
