/*
 * Draws a rounded horizontal bar whose filled part is progress out of max, painted with a
 * light-to-dark red gradient. The leading end gets a round dot, or a return icon once progress
 * reaches max. Progress changes either through setProgress, which clamps to 0..max, or through
 * animateProgress, which steps it up from 0 over 800 ms. Each change triggers a redraw, and onDraw
 * recomputes all geometry and paint settings from the current size every time.
 */
package co.evterix.shoe.trial.wiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import co.evterix.shoe.R;

/**
 * 带有返回图标的进度条
 */

public class TaskProgressBar extends View {

    /**
     * Both colors are read from XML attributes in init; the one-argument constructor never calls
     * init, so they stay 0 there.
     */
    private int backgroundColor;
    private int progressColor;
    private int progress = 0;
    /**
     * Denominator for every width calculation; nothing in this class changes it, so progress runs
     * 0..100.
     */
    private int max = 100;
    private float strokeWidth = 15f;

    private Paint backgroundPaint, progressPaint,markerPaint,returnIconPaint;


    //构造器
    public TaskProgressBar(Context context) {
        super(context);
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        markerPaint = new Paint();
        returnIconPaint = new Paint();
    }

    public TaskProgressBar(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public TaskProgressBar(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr);
    }

    private void init(Context context, AttributeSet attributeSet) {
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        markerPaint = new Paint();
        returnIconPaint = new Paint();
        // Attributes come from the TaskProgress styleable, with ShoeTrialBgGray and ShoeTrialRed
        // as fallbacks when the attribute is absent.
        TypedArray progressTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TaskProgress);
        backgroundColor = progressTypedArray.getColor(R.styleable.TaskProgress_background_color, getResources().getColor(R.color.ShoeTrialBgGray));
        progressColor = progressTypedArray.getColor(R.styleable.TaskProgress_background_color, getResources().getColor(R.color.ShoeTrialRed));
    }

    //属性动画
    public ValueAnimator animator;

    public void animateProgress(int num) {
        // Each call replaces the field with a new animator, so destroyDrawingCache cancels only
        // the latest. Values run from 0 to num and go straight into progress, without the clamping
        // that setProgress applies.
        animator = ValueAnimator.ofInt(0, num);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //当前值的动画
                progress = (int) animation.getAnimatedValue();
                //数据更新完毕,刷新视图
                invalidate();
            }
        });
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 需要手动释放动画
     */
    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        // Covers the case where animateProgress was never called.
        if (animator != null) {
            animator.cancel();
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Recomputed from the current height on every draw using integer division, e.g. height 41
        // gives 20.
        strokeWidth = height / 2;
        //设置背景色画笔
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.FILL);
        //设置进度条画笔
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.FILL);
        //设置进度条线条结尾的样式，设置成圆
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        //定义这条线的渐变色
        LinearGradient linearGradient = new LinearGradient(0, 0, width * progress / max, 0,
                getResources().getColor(R.color.ShoeTrialLightRed), getResources().getColor(R.color.ShoeTrialRed), Shader.TileMode.MIRROR);
        // The gradient runs from x 0 to the filled width, so the whole light-to-dark change always
        // spans just the filled part. Both rounded bars span the band between a quarter and three
        // quarters of the height, and the filled one ends at the same width * progress / max.
        progressPaint.setShader(linearGradient);
        //画背景的线
        canvas.drawRoundRect(new RectF(0, height * 3 / 4, width, height / 4), 8f, 8f, backgroundPaint);
        //画进度
        canvas.drawRoundRect(new RectF(0, height * 3 / 4, width * progress / max, height / 4), 8f, 8f, progressPaint);

        //画终点标志
        if (progress > 0) {
            // At full progress a return icon scaled to height by height is drawn flush with the
            // right edge, e.g. width 300 and height 40 put it at x 260.
            if (progress==max){
                Bitmap returnIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_task_return);
                returnIcon = Bitmap.createScaledBitmap(returnIcon, height, height, true);
                canvas.drawBitmap(returnIcon, width - height, 0 , returnIconPaint);
            }else {
                // Below max, a round point whose diameter equals the height marks the end of the
                // fill at x = width * progress / max in integer math, e.g. width 300, progress 40
                // and max 100 give 120.
                markerPaint.setColor(progressColor);
                markerPaint.setAntiAlias(true);
                markerPaint.setStyle(Paint.Style.FILL);
                markerPaint.setStrokeWidth(height);
                markerPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawPoint(width * progress / max, height / 2, markerPaint);
            }
        }
    }


    /**
     * Out-of-range input is clamped before storing, e.g. -5 becomes 0 and 150 becomes 100.
     */
    public void setProgress(int progress) {
        //postInvalidate()和invalidate()功能都是刷新界面，但是在子线程更新时要用这个函数，否则影响效果
        //保证范围正确
        if (progress < 0) {
            progress = 0;
        }

        if (progress > max) {
            progress = max;
        }

        //只有满足条件，重新绘制进度条
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }
}
