/*
 * Draws a horizontal ruler whose tick marks, labels and red center indicator are all painted from
 * an integer range of ticks, and lets the user drag or fling it through a `Scroller`. Every scroll
 * path (touch drags, `setCurScale`, `smoothScrollTo`) goes through `smoothScrollBy`, which moves
 * the scroller's final position; `computeScroll` then moves the view toward that position frame by
 * frame. Each `onDraw` works out `mCurrentScale` from the scroller's final X and reports it to the
 * listener. The touch handler uses that value to stop drags at the range ends, and snaps to a
 * whole tick on release.
 */
package co.evterix.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Scroller
import androidx.core.content.ContextCompat
import app.util2.ScreenUtils
import co.evterix.app.base.R

/**
 *  横向刻度尺
 *
 * mUnit : 刻度单位 1：每个刻度1单位，0.1：每个刻度0.1单位
 */
class HorizontalRulerScrollView : View {
    /**
     * 刻度最小尺度
     */
    private var mMinScale = 0
    /**
     * 刻度最大尺度
     */
    private var mMaxScale = 0
    /**
     * 当前刻度
     */
    private var mCurrentScale = 0
    /**
     * View宽度
     */
    private var mViewWidth = 0

    /**
     * 两刻度的间距
     */
    private var mScaleMargin = 0

    /**
     * 标尺高度
     */
    private var mScaleHeight = 0

    /**
     * 标尺长线高度
     */
    private var mScaleMaxHeight = 0

    /**
     * 矩形宽度
     */
    private var mRectWidth = 0

    /**
     * 矩形高度
     */
    private var mRectHeight = 0

    /**
     * 刻度单位
     */
    private var mUnit = 0f

    /**
     * 滚动计算类
     */
    private var mScroller: Scroller? = null

    /**
     * 上次的X点
     */
    private var mScrollLastX = 0

    /**
     * 上一次刻度
     */
    private var mTempScale = 0

    /**
     * 滚动到 正中间 时的刻度
     */
    private var mMidCountScale = 0

    /**
     * 滚动监听
     */
    private var mScrollListener: OnScrollListener? = null

    /**
     * 每一个刻度实际偏移量
     */
    private var mCountScale = 10

    /**
     * Called from every draw with the tick under the center line, so it repeats even when the
     * value has not changed.
     */
    interface OnScrollListener {
        fun onScaleChanged(scale: Int)
    }

    /**
     * All three constructors go through `initAttrs`, so the scroller and the layout size exist
     * before the first measure.
     */
    constructor(context: Context?) : super(context) {
        initAttrs(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(attrs)
    }

    @SuppressLint("Recycle", "CustomViewStyleable")
    private fun initAttrs(attrs: AttributeSet?) {
        // Defaults apply when attributes are missing: unit 0, min 30, max 210, tick height and
        // spacing 10.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RulerScrollView)
        mUnit = ta.getFloat(R.styleable.RulerScrollView_ruler_view_unit, 0f)
        mMinScale = ta.getInteger(R.styleable.RulerScrollView_ruler_view_min, 30)
        mMaxScale = ta.getInteger(R.styleable.RulerScrollView_ruler_view_max, 210)
        // In tenths mode the max becomes a tick count. For example, min 30 and max 210 give 30 +
        // 180 * 10 = 1830, so there are ten ticks per whole unit. Only an exact 0.1f triggers
        // this.
        if (mUnit == 0.1f) {
            mMaxScale =
                (mMinScale + (mMaxScale - mMinScale) * 10)
        }
        mScaleHeight = ta.getDimension(R.styleable.RulerScrollView_ruler_view_height, 10f).toInt()
        mScaleMargin = ta.getDimension(R.styleable.RulerScrollView_ruler_view_margin, 10f).toInt()
        ta.recycle()
        mScroller = Scroller(context)
        updateSize()
    }

    /**
     * 更新大小
     */
    private fun updateSize() {
        // Content width covers the whole tick range, which is wider than the view, so the view
        // scrolls across it.
        mRectWidth = (mMaxScale - mMinScale) * mScaleMargin
        mRectHeight = (mScaleHeight * 8)
        mScaleMaxHeight = (mScaleHeight * 2)
        val params: ViewGroup.MarginLayoutParams =
            ViewGroup.MarginLayoutParams(mRectWidth, mRectHeight)
        layoutParams = params
    }

    /**
     * 画刻度线
     */
    private fun drawScaleLines(canvas: Canvas, paint: Paint) {
        paint.strokeWidth = 4f
        // The range is inclusive, so max − min + 1 ticks are drawn, spaced `mScaleMargin` apart
        // from x = 0.
        for (i in 0..mMaxScale - mMinScale) {
            if (i % 10 == 0) {
                // 每10格  长线
                canvas.drawLine(
                    (i * mScaleMargin).toFloat(),
                    (mRectHeight - SIZE_10).toFloat(),
                    (i * mScaleMargin).toFloat(),
                    (mRectHeight - mScaleMaxHeight - SIZE_10).toFloat(),
                    paint
                )
            } else if (i % 5 == 0) {
                // 每5格  中线
                canvas.drawLine(
                    (i * mScaleMargin).toFloat(),
                    (mRectHeight - SIZE_10).toFloat(),
                    (i * mScaleMargin).toFloat(),
                    (mRectHeight - mScaleMaxHeight / 5 * 4 - SIZE_10).toFloat(),
                    paint
                )
            } else {
                // 其余的为短线
                canvas.drawLine(
                    (i * mScaleMargin).toFloat(),
                    (mRectHeight - SIZE_10).toFloat(),
                    (i * mScaleMargin).toFloat(),
                    (mRectHeight - mScaleHeight - SIZE_10).toFloat(),
                    paint
                )
            }
        }
    }

    /**
     * 画正中间的指示线
     */
    private fun drawCenterIndicator(canvas: Canvas, paint: Paint) {
        paint.color = ContextCompat.getColor(context, R.color.ThemePrimaryRed)
        // Number of whole ticks from the left edge to the view center. For example, a width of
        // 1000 with a spacing of 10 gives 50.
        val offSet = mViewWidth / mScaleMargin / 2
        val finalX: Int = mScroller!!.finalX
        // The final scroll target is used rather than the current position, so the value leads the
        // animation. For example, offset 50, finalX 200, spacing 10 and min 30 give 50 + 20 + 30 =
        // 100.
        mCurrentScale = offSet + Math.rint(finalX.toDouble() / mScaleMargin).toInt() + mMinScale
        if (null != mScrollListener) {
            mScrollListener!!.onScaleChanged(mCurrentScale)
        }
        // Drawn in content coordinates at center + finalX. Because the canvas is shifted by the
        // scroll, this lands at the view center once scrolling settles.
        canvas.drawLine(
            (mScaleMargin * offSet + finalX).toFloat(),
            mRectHeight.toFloat(),
            (offSet * mScaleMargin + finalX).toFloat(),
            (mRectHeight - mScaleMaxHeight - mScaleHeight).toFloat(),
            paint
        )
    }

    /**
     * 画刻度尺值
     */
    private fun drawScaleText(canvas: Canvas, paint: Paint) {
        paint.textSize = ScreenUtils.dpToPx(12f).toFloat()
        var value = mMinScale
        // A label goes under every tenth tick. The same ticks that get long lines get labels.
        for (i in 0..mMaxScale - mMinScale) {
            if (i % 10 == 0) {
                canvas.drawText(
                    value.toString() + "",
                    (i * mScaleMargin).toFloat(),
                    (mRectHeight - mScaleMaxHeight -
                            40).toFloat(),
                    paint
                )
                // In tenths mode labels step by 1, otherwise by 10. Both cases make the last label
                // equal the configured max, for example 30, 31 … 210 or 30, 40 … 210.
                value += if (mUnit == 0.1f) {
                    1
                } else {
                    10
                }
            }
        }
    }

    /**
     * 计算偏移量  滚到相应刻度
     */
    private fun scrollToScale(scale: Int) {
        // Values above the max or below 0 are ignored. The distance is measured from the last
        // drawn `mCurrentScale`.
        if (scale >= 0 && scale <= mMaxScale) {
            // Each tick of difference moves the view by mScaleMargin pixels.
            val dScale = (scale - mCurrentScale) * mScaleMargin
            smoothScrollBy(dScale, 0)
        }
    }

    /**
     * Each frame moves the view to the scroller's interpolated position and invalidates again,
     * until the animation ends.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (mScroller!!.computeScrollOffset()) {
            val currX: Int = mScroller!!.currX
            scrollTo(currX, mScroller!!.currY)
            invalidate()
        }
    }

    /**
     * @param min : 设置最小刻度
     * @param max : 设置最大刻度
     */
    fun setRange(min: Int, max: Int) {
        mMinScale = min
        mMaxScale = max
        if (mUnit == 0.1f) {
            mMaxScale =
                (mMinScale + (mMaxScale - mMinScale) * 10)
        }
        updateSize()
        invalidate()
    }

    /**
     * 滚动位移
     *
     * @param dx
     * @param dy
     */
    fun smoothScrollBy(dx: Int, dy: Int) {
        // Starts from the previous target, not the current position, so quick drag deltas add up
        // to one combined target.
        mScroller!!.startScroll(mScroller!!.finalX, mScroller!!.finalY, dx, dy)
    }

    /**
     * 滚动到坐标
     *
     * @param fx
     * @param fy
     */
    fun smoothScrollTo(fx: Int, fy: Int) {
        // Converts an absolute target into a delta from the current final position.
        val dx = fx - mScroller!!.finalX
        val dy = fy - mScroller!!.finalY
        smoothScrollBy(dx, dy)
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        // The base paint uses the secondary text color. Text and lines are drawn before the
        // indicator because the indicator switches the paint to red.
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.TextSecondary)
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        drawScaleText(canvas, paint)
        drawScaleLines(canvas, paint)
        drawCenterIndicator(canvas, paint)
        super.onDraw(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is capped at `mRectHeight`, which is eight tick heights.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mRectHeight, MeasureSpec.AT_MOST))
        mViewWidth = measuredWidth
        // The tick under the center when the scroll is 0. For example, width 1000, spacing 10 and
        // min 30 give 80. It also seeds the previous scale used to tell drag direction.
        mTempScale = mViewWidth / mScaleMargin / 2 + mMinScale
        mMidCountScale = mViewWidth / mScaleMargin / 2 + mMinScale
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val mLastX = event.x.toInt()
        when (event.action) {
            // Stopping a running fling lets a new drag start from where the ruler is. Returning
            // true keeps the move and up events coming.
            MotionEvent.ACTION_DOWN -> {
                if (mScroller != null) {
                    if (!mScroller!!.isFinished) {
                        mScroller!!.abortAnimation()
                    }
                }
                mScrollLastX = mLastX
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left gives a positive delta, which scrolls the content toward
                // larger values.
                val dScale = mScrollLastX - mLastX
                // Direction comes from how the scale changed since the last move. At either end, a
                // drag further outward is handed to the base view and does not scroll.
                if (mCurrentScale - mTempScale < 0) { // 左滑
                    if (mCurrentScale <= mMinScale && dScale <= 0) {
                        return super.onTouchEvent(event)
                    }
                } else if (mCurrentScale - mTempScale > 0) { // 右滑
                    if (mCurrentScale >= mMaxScale && dScale >= 0) {
                        return super.onTouchEvent(event)
                    }
                }
                smoothScrollBy(dScale, 0)
                mScrollLastX = mLastX
                postInvalidate()
                // `mCurrentScale` only changes on the next draw, so this records the value seen at
                // this event for the next comparison.
                mTempScale = mCurrentScale
                return true
            }
            MotionEvent.ACTION_UP -> {
                // The value is clamped into range before snapping.
                if (mCurrentScale < mMinScale) {
                    mCurrentScale = mMinScale
                }
                if (mCurrentScale > mMaxScale) {
                    mCurrentScale = mMaxScale
                }
                // Snaps the target to a whole tick relative to the centered start. For example,
                // scale 100, center 80 and spacing 10 give finalX 200.
                val finalX = (mCurrentScale - mMidCountScale) * mScaleMargin
                mScroller!!.finalX = finalX
                postInvalidate()
                return true
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 代码设置刻度尺当前值
     *
     * @param scale
     */
    fun setCurScale(scale: Int) {
        // Values that fall outside 0 to max are dropped without any effect.
        if (scale < 0 || mMaxScale < scale) {
            return
        }
        scrollToScale(scale)
        postInvalidate()
    }

    /**
     * Passing null stops the callbacks.
     */
    fun setOnScrollListener(listener: OnScrollListener?) {
        mScrollListener = listener
    }

    companion object {
        /**
         * Gap in pixels between the view's bottom and the tick baseline.
         */
        private const val SIZE_10 = 10
    }
}
