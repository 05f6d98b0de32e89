/*
 * Draws a refresh indicator as two centred children: a 32dp ProgressView whose arc and alpha
 * follow a 0..1 progress, and a 25dp logo drawn on top that turns with that progress. setProgress
 * clamps the value once and passes it to both children, so the logo's rotation and the arc's sweep
 * stay in step. setIndeterminate switches between two modes. It first zeroes progress. It then
 * either spins the ProgressView's background drawable with an endless rotation and hides the logo,
 * or stops the spin, shows the logo and removes the background so only the arc is seen.
 */
package co.evterix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.R;

public class NewRotateView extends RelativeLayout {

    public NewRotateView(Context context) {
        super(context);
        initViews();
    }

    public NewRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NewRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void clearProgressAnimation() {
        progressView.clearAnimation();
    }


    /**
     * Children are drawn in the order they are added, so the logo, added second, sits over the
     * progress ring. Both use CENTER_IN_PARENT, so they share a centre.
     */
    private void initViews() {

        progressView = new ProgressView(getContext());
        progressView.setBackgroundResource(R.drawable.loading);
        LayoutParams layoutParams = new LayoutParams(dpToPx(32), dpToPx(32));
        layoutParams.addRule(CENTER_IN_PARENT);
        progressView.setLayoutParams(layoutParams);
        addView(progressView);

        logoView = new ImageView(getContext());
        logoView.setImageResource(R.drawable.refresh_logo);
        LayoutParams logoLayoutParams = new LayoutParams(dpToPx(25), dpToPx(25));
        logoLayoutParams.addRule(CENTER_IN_PARENT);
        logoView.setLayoutParams(logoLayoutParams);
        addView(logoView);

        // Makes two full turns per 1200 ms cycle, pivoting on the view's own centre (0.5, 0.5).
        // The linear interpolator and RESTART keep the speed even across repeats. INFINITE means
        // it runs until clearProgressAnimation stops it.
        rotateAnimation = new RotateAnimation(0f, 720f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

    }

    private void startProgressAnimation() {
        progressView.startAnimation(rotateAnimation);
    }

    /**
     * Scales by display density and truncates toward zero, e.g. 25dp at density 1.5 gives 37.5,
     * returned as 37.
     */
    public int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    private RotateAnimation rotateAnimation;


    private ImageView logoView;
    private ProgressView progressView;

    private boolean indeterminate;

    public boolean isIndeterminate() {
        return indeterminate;
    }


    public float getProgress() {
        return progress;
    }

    private float progress;

    /**
     * setProgress(0) runs first, so the logo's rotation resets and the arc becomes empty and fully
     * transparent before the mode switch. In indeterminate mode only the spinning background is
     * visible.
     */
    public void setIndeterminate(boolean indeterminate) {
        setProgress(0);
        this.indeterminate = indeterminate;
        if (indeterminate) {
            startProgressAnimation();
            logoView.setVisibility(INVISIBLE);
            progressView.setBackgroundResource(R.drawable.loading);
        } else {
            clearProgressAnimation();
            logoView.setVisibility(VISIBLE);
            progressView.setBackgroundResource(0);
        }
    }

    /**
     * Values outside 0..1 are clamped. For example, 0.25 turns the logo 90 degrees and gives the
     * arc a 90-degree sweep at alpha 63.
     */
    public void setProgress(float progress) {
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }

        this.progress = progress;
        logoView.setRotation(progress * 360);
        progressView.setProgress(progress);
    }


    /**
     * A stroked arc whose sweep and opacity both scale with progress; its bounds are recomputed on
     * each measure.
     */
    public class ProgressView extends View {
        private Paint paint;
        private float progress;
        private int strokeWidth = 4;
        /**
         * 270 degrees is the top of the circle in Android's clockwise-from-three-o'clock angles,
         * so the arc grows clockwise from twelve o'clock.
         */
        private int startAngle = 270;
        private RectF arcBounds = new RectF();


        public ProgressView(Context context) {
            super(context);
            initPaint();
        }

        private void initPaint() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#FFFF5530"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Starts at half progress until the owner sets a value. This must follow the paint
            // setup because setProgress writes the paint's alpha.
            setProgress(0.5f);
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            if (progress > 1) {
                progress = 1;
            } else if (progress < 0) {
                progress = 0;
            }

            this.progress = progress;

            // Alpha follows progress, e.g. 0.5 gives (int) 127.5 = 127.
            paint.setAlpha((int) (progress * 255));
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {

            // The sweep is 360 times progress, so 0 draws nothing and 1 draws a full ring.
            // useCenter false draws only the outline, not a filled wedge.
            canvas.drawArc(arcBounds, startAngle, 360f * progress, false, paint);

            super.onDraw(canvas);
        }


        /**
         * Fits the arc into a centred square of the smaller side, inset by half the stroke so the
         * stroke is not clipped. For example, 96 by 96 px gives cx = cy = 48 and r = 48 - 2 = 46,
         * so the bounds run from 2 to 94.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();

            final int min = width > height ? height : width;
            final int cx = width / 2;
            final int cy = height / 2;
            final int r = min / 2 - strokeWidth / 2;

            arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        }


        public ProgressView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint();
        }

        public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initPaint();
        }
    }

}
