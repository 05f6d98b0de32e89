/*
 * A text view that paints a filled rounded bubble in the theme's primary blue behind its text,
 * with an optional triangular pointer on one edge. The direction and indicate flags drive three
 * steps. onMeasure widens or heightens the view by one sixth of the height spec. onDraw shrinks
 * the bubble rectangle by the same amount to make room for the triangle. updatePadding pushes the
 * text away from the pointer edge. Callers set the base paddings with initPaddings, then choose an
 * edge with setDirection and turn the pointer on with setHasIndicate.
 */
package co.evterix.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import co.evterix.app.base.R;

import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

public class BubbleView extends AppCompatTextView {

    /**
     * The pointer-edge codes are only compared for equality in the switch statements, never
     * combined as flags.
     */
    public static final int DIRECTION_LEFT = 0x01;
    public static final int DIRECTION_RIGHT = 0x03;
    public static final int DIRECTION_TOP = 0x02;
    public static final int DIRECTION_BOTTOM = 0x04;


    private int direction = DIRECTION_LEFT;
    private Paint paint = new Paint();
    /**
     * Base paddings that updatePadding starts from; they stay zero until initPaddings runs.
     */
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * When false, no pointer is drawn and no extra size or padding is added.
     */
    private boolean indicate;

    /**
     * Adds the pointer depth, one sixth of the measured height, to the padding on the pointer side
     * only; e.g. with height 60 and direction LEFT the left padding becomes paddingLeft + 10. It
     * reads the current measured height, so before the first measure pass the added depth is 0.
     */
    private void updatePadding() {
        if (indicate) {
            int indicateWidth = (int) (getMeasuredHeight() / 6F);
            switch (direction) {
                case DIRECTION_LEFT:
                    setPadding(paddingLeft + indicateWidth, paddingTop, paddingRight, paddingBottom);
                    break;
                case DIRECTION_TOP:
                    setPadding(paddingLeft, paddingTop + indicateWidth, paddingRight, paddingBottom);
                    break;
                case DIRECTION_RIGHT:
                    setPadding(paddingLeft, paddingTop, paddingRight + indicateWidth, paddingBottom);
                    break;
                case DIRECTION_BOTTOM:
                    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + indicateWidth);
                    break;
                default:
                    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    break;
            }
        } else {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

    }

    /**
     * Not called by the constructors; the values take effect only when updatePadding later applies
     * them, which in this class happens through setDirection.
     */
    public void initPaddings() {
        paddingLeft = ScreenUtils.dpToPx(10);
        paddingTop = ScreenUtils.dpToPx(6);
        paddingRight = ScreenUtils.dpToPx(10);
        paddingBottom = ScreenUtils.dpToPx(6);
    }

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * One fill paint serves both the rounded rectangle and the triangle, so they merge into a
     * single shape.
     */
    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setColor(ResourceUtils.getColor(R.color.ThemePrimaryBlue));
        paint.setStyle(Paint.Style.FILL);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (indicate) {
            RectF rectF = null;
            // Same depth as in onMeasure and updatePadding; e.g. height 60 gives 10 px.
            int indicateDistance = (int) (getMeasuredHeight() / 6F);
            Path trianglePath = new Path();
            switch (direction) {
                case DIRECTION_LEFT: {
                    // For LEFT with height 60 the body starts at x = 10, and the triangle's tip
                    // sits at (0, 30) with its base running from (10, 20) to (10, 40), so the
                    // middle third of the left edge points outward.
                    rectF = new RectF(indicateDistance, 0, getMeasuredWidth(), getMeasuredHeight());
                    trianglePath.moveTo(0, getMeasuredHeight() / 2F);
                    trianglePath.lineTo(indicateDistance, getMeasuredHeight() / 3F);
                    trianglePath.lineTo(indicateDistance, getMeasuredHeight() * 2F / 3F);
                }
                break;
                case DIRECTION_RIGHT: {
                    rectF = new RectF(0, 0, getMeasuredWidth() - indicateDistance, getMeasuredHeight());
                    trianglePath.moveTo(getMeasuredWidth(), getMeasuredHeight() / 2F);
                    trianglePath.lineTo(getMeasuredWidth() - indicateDistance, getMeasuredHeight() / 3F);
                    trianglePath.lineTo(getMeasuredWidth() - indicateDistance, getMeasuredHeight() * 2F / 3F);
                }
                break;
                case DIRECTION_TOP: {
                    // For TOP and BOTTOM the triangle's base is 2 × depth wide and centred
                    // horizontally, unlike the LEFT and RIGHT bases, which span a third of the
                    // height.
                    rectF = new RectF(0, indicateDistance, getMeasuredWidth(), getMeasuredHeight());
                    trianglePath.moveTo(getMeasuredWidth() / 2F, 0);
                    trianglePath.lineTo(getMeasuredWidth() / 2F - indicateDistance, indicateDistance);
                    trianglePath.lineTo(getMeasuredWidth() / 2F + indicateDistance, indicateDistance);
                }
                break;
                case DIRECTION_BOTTOM: {
                    rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight() - indicateDistance);
                    trianglePath.moveTo(getMeasuredWidth() / 2F, getMeasuredHeight());
                    trianglePath.lineTo(getMeasuredWidth() / 2F - indicateDistance, getMeasuredHeight() - indicateDistance);
                    trianglePath.lineTo(getMeasuredWidth() / 2F + indicateDistance, getMeasuredHeight() - indicateDistance);
                }
                break;
            }
            // The corner radius is 10 raw pixels and does not scale with density.
            canvas.drawRoundRect(rectF, 10, 10, paint);
            trianglePath.close();
            canvas.drawPath(trianglePath, paint);
        } else {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(rectF, 10, 10, paint);
        }
        // The superclass draws the text afterwards, so the text lies on top of the bubble.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A normal measure pass runs first, so the view has a size even when there is no pointer.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The extra depth is computed from the parent's spec sizes, not from the size just
        // measured.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        //根据箭头的位置重新测量BubbleView的大小

        int indicateDistance = (int) (measuredHeight / 6F);

        if (indicate) {
            switch (direction) {
                case DIRECTION_LEFT:
                case DIRECTION_RIGHT: {
                    measuredWidth += indicateDistance;
                    break;
                }
                case DIRECTION_TOP:
                case DIRECTION_BOTTOM: {
                    measuredHeight += indicateDistance;
                    break;
                }
            }
            // The enlarged sizes keep their original spec modes, and the view is measured again
            // with them.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.getMode(widthMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.getMode(heightMeasureSpec));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


    }


    /**
     * requestLayout only schedules a new measure pass, so updatePadding still uses the previously
     * measured height at this point.
     */
    public void setDirection(int direction) {
        this.direction = direction;
        requestLayout();
        updatePadding();
    }

    /**
     * Padding is not recalculated here; it changes only on the next setDirection call.
     */
    public void setHasIndicate(boolean indicate) {
        this.indicate = indicate;
        requestLayout();
    }
}
