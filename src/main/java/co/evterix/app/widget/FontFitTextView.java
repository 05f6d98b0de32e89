/*
 * Shrinks the text size until the current text fits on one line across the view's inner width. The
 * measuring uses a separate Paint copied from the view's paint. The size is worked out again on
 * every measure pass, on any width change and on any text change. The result never exceeds 12 dp.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.util2.ScreenUtils;

/**
 * 根据控件大小自适应调整字体大小<br/>
 * 原理：通过一个不参与布局的画笔来测量文字的长度<br/>
 */
public class FontFitTextView extends AppCompatTextView {
    private Paint paint;

    public FontFitTextView(Context context) {
        super(context);
        creatPaint();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        creatPaint();
    }

    /**
     * 创建用于测量文字的画笔
     */
    private void creatPaint() {
        paint = new Paint();
        paint.set(this.getPaint());
    }

    /**
     * 控制字体大小
     */
    private void fitTextSize(String text, int width) {
        // The search runs in pixels between 2 and 100 and stops once the interval is 0.5 or less.
        // That takes eight halvings, since 98 / 2^8 is below 0.5.
        float realSize = 2, maxSize = 100;
        // A zero width, as before the first layout, returns here before the paint is touched.
        if (width <= 0)
            return;
        width = width - getPaddingLeft() - getPaddingRight();
        // The paint is copied again on each call so that typeface or style changes made since
        // construction are measured too.
        paint.set(this.getPaint());
        while (maxSize - realSize > 0.5f) {
            float midSize = (realSize + maxSize) / 2;
            paint.setTextSize(midSize);
            // realSize only moves up to sizes whose text is strictly narrower than the width, so
            // it always holds a size that fits, or the lower bound of 2.
            if (paint.measureText(text) < width) {
                realSize = midSize;
            } else {
                maxSize = midSize;
            }
        }
        // Even when larger text would fit, the size is capped at 12 dp converted to pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(realSize, ScreenUtils.dpToPxLegacy(getContext(), 12f)));
    }

    /**
     * 调整自适应后的控件长度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int controlWidth = MeasureSpec.getSize(widthMeasureSpec);
        int controlHeight = getMeasuredHeight();
        fitTextSize(getText().toString(), controlWidth);
        // The measured width is taken from the spec's size in every mode, and only the height
        // comes from the superclass measure.
        setMeasuredDimension(controlWidth, controlHeight);
    }

    /**
     * 当控件大小被重置时，重新调整字体的大小
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            fitTextSize(getText().toString(), w);
        }
    }

    /**
     * 字符变化时调整字体大小
     */
    @Override
    public void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        fitTextSize(text.toString(), getWidth());
    }
}
