/*
 * Builds one styled text from a list of items, one line per item. Each item's colour and size are
 * applied as spans over just that item's characters, so lines that give neither keep the view's
 * own colour and size.
 */
package co.evterix.warmup.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * The subtitles of a warm-up step: several lines, each in its own colour and size.
 */
public class WarmUpMultiTextView extends AppCompatTextView {

    public WarmUpMultiTextView(Context context) {
        super(context);
    }

    public WarmUpMultiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiText(List<TextItem> items) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (TextItem item : items) {
            // A newline goes between items only, never before the first or after the last; a null
            // text still yields an empty line.
            if (text.length() > 0) {
                text.append('\n');
            }
            // Spans cover [start, end) of this item alone, so the separator newline stays
            // unstyled; for items "Go" and "Now" that is [0,2) and [3,6).
            int start = text.length();
            text.append(item.text == null ? "" : item.text);
            int end = text.length();
            if (item.color != null) {
                try {
                    text.setSpan(new ForegroundColorSpan(Color.parseColor(item.color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException ignored) {
                    // a colour the parser can't read keeps the view's colour
                }
            }
            if (item.textSize > 0) {
                // Pixel size truncated to an int, so 18.7 becomes 18; zero or negative sizes add
                // no span.
                text.setSpan(new AbsoluteSizeSpan((int) item.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

    /**
     * One line: its text, colour (#RRGGBB) and size in pixels.
     */
    public static class TextItem {
        private String text;
        private String color;
        private double textSize;

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setTextSize(double textSize) {
            this.textSize = textSize;
        }
    }
}
