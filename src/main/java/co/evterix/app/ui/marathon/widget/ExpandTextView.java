/*
 * The whole text is kept in fullText, and every change goes through render. When expanded, render
 * shows all of the text followed by closeText. When collapsed, text that fits within lines is
 * shown as is. Longer text is cut at the end of the last allowed line, then shortened one
 * character at a time until it, an ellipsis and expandText fit. setupExpandText and initWidth must
 * be called before setCloseText, and without a width above zero the text is never cut.
 */
package co.evterix.app.ui.marathon.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text cut to its maximum lines with an "expand" label; a tap shows it whole with a "close"
 * label, and another tap cuts it again.
 */
public class ExpandTextView extends AppCompatTextView {
    private CharSequence fullText = "";
    private String expandText = "";
    private String closeText = "";
    private int labelColor;
    private int labelSizeSp;
    private int textWidth;
    /**
     * The collapsed line limit stays Integer.MAX_VALUE until setMaxLines is called, so by default
     * nothing is cut.
     */
    private int lines = Integer.MAX_VALUE;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tap anywhere on the view toggles between the two states.
        setOnClickListener(v -> {
            expanded = !expanded;
            render();
        });
    }

    public void setupExpandText(int labelColorRes, String expandText, String closeText, int labelSizeSp) {
        this.labelColor = ContextCompat.getColor(getContext(), labelColorRes);
        this.expandText = expandText;
        this.closeText = closeText;
        this.labelSizeSp = labelSizeSp;
    }

    public void initWidth(int width) {
        this.textWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.lines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setCloseText(CharSequence text) {
        fullText = text;
        // New text always starts collapsed.
        expanded = false;
        render();
    }

    private void render() {
        if (expanded) {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(withLabel(fullText, closeText));
            return;
        }
        super.setMaxLines(lines);
        if (textWidth <= 0 || lineCount(fullText) <= lines) {
            setText(fullText);
            return;
        }
        CharSequence shown = fullText.subSequence(0, new StaticLayout(fullText, getPaint(), textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineEnd(lines - 1));
        // Measures with the label in its own colour and size. The loop stops at an empty string,
        // so it always ends.
        while (shown.length() > 0 && lineCount(withLabel(shown + "…", expandText)) > lines) {
            shown = shown.subSequence(0, shown.length() - 1);
        }
        setText(withLabel(shown + "…", expandText));
    }

    private int lineCount(CharSequence text) {
        return new StaticLayout(text, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
    }

    private CharSequence withLabel(CharSequence text, String label) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(label);
        // start is the label's first character, so both spans cover only the label.
        int start = builder.length() - label.length();
        builder.setSpan(new ForegroundColorSpan(labelColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes labelSizeSp count in density-independent pixels.
        builder.setSpan(new AbsoluteSizeSpan(labelSizeSp, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
