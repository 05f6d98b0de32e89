// Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView), which no registry serves: a wheel of
// text items that is dragged to choose one, with the members this project calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

/** Shows seven rows; the middle one, between the two dividers, is the current item. */
public class WheelView extends View {

    /**
     * Seven rows here, while the library's wheel shows eleven by default.
     */
    private static final int VISIBLE_ROWS = 7;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private float mDragOffset;
    private float mLastY;
    private boolean mCyclic = true;
    private boolean mAlphaGradient;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextXOffset;
    private int mTextColorCenter = Color.BLACK;
    private int mTextColorOut = Color.GRAY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(Color.LTGRAY);
        mDividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        mDragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return mCyclic ? Math.floorMod(mCurrentItem, count) : Math.max(0, Math.min(count - 1, mCurrentItem));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
    }

    public void setDividerWidth(int width) {
        mDividerPaint.setStrokeWidth(width);
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextXOffset(int offset) {
        mTextXOffset = offset;
    }

    /** Fades the rows towards the top and bottom. */
    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mTextPaint.getFontSpacing() * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mDividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mDividerPaint);
        int count = count();
        if (count == 0) {
            return;
        }
        // Rows are drawn flat and upright, while the library's wheel scales them as if on a
        // turning drum.
        int shift = Math.round(mDragOffset / itemHeight);
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = mCurrentItem + shift + row;
            if (mCyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (shift + row) * itemHeight - mDragOffset;
            float distance = Math.abs(y - centerY);
            mTextPaint.setColor(distance < itemHeight / 2 ? mTextColorCenter : mTextColorOut);
            if (mAlphaGradient) {
                mTextPaint.setAlpha((int) (255 * Math.max(0f, 1 - distance / (centerY + itemHeight))));
            }
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f + mTextXOffset,
                    y - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset += mLastY - event.getY();
                mLastY = event.getY();
                if (!mCyclic) {
                    float itemHeight = itemHeight();
                    mDragOffset = Math.max(-mCurrentItem * itemHeight, Math.min((count() - 1 - mCurrentItem) * itemHeight, mDragOffset));
                }
                invalidate();
                return true;
            // On release this stub jumps straight to the nearest row, while the library's wheel
            // can fling with momentum and animates the settle.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(mCurrentItem + Math.round(mDragOffset / itemHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
