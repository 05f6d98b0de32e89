package app.util2;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last.
 */
public class SpanBuilder {

    public static SpannableBuilder of(CharSequence text) {
        return new SpannableBuilder(text);
    }

    public static SpannableBuilder create(CharSequence text) {
        return of(text);
    }

    public static SpannableBuilder with(CharSequence text) {
        return of(text);
    }

    public static SpannableBuilder from(CharSequence text) {
        return of(text);
    }

    public static SpannableBuilder start(CharSequence text) {
        return of(text);
    }

    public static class SpannableBuilder extends SpannableStringBuilder {
        private int pieceStart;

        SpannableBuilder(CharSequence text) {
            super(text);
        }

        @Override
        public SpannableBuilder append(CharSequence text) {
            pieceStart = length();
            super.append(text);
            return this;
        }

        public SpannableBuilder text(CharSequence text) {
            return append(text);
        }

        public SpannableBuilder setSpan(Object span) {
            setSpan(span, pieceStart, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** Puts span on the piece appended last. */
        public SpannableBuilder appendSpan(Object span) {
            return setSpan(span);
        }

        public SpannableBuilder color(int color) {
            return setSpan(new ForegroundColorSpan(color));
        }

        public SpannableBuilder setColor(int color) {
            return color(color);
        }

        public SpannableBuilder setForegroundColor(int color) {
            return color(color);
        }

        /** Shows the drawable in place of the piece appended last. */
        public SpannableBuilder image(int drawableRes) {
            return setSpan(new ImageSpan(AppContext.getContext(), drawableRes));
        }

        public SpannableBuilder bold() {
            return setSpan(new StyleSpan(Typeface.BOLD));
        }

        public SpannableBuilder underline() {
            return setSpan(new UnderlineSpan());
        }

        /**
         * Indents the last piece: its first line by first pixels, the others by rest.
         */
        public SpannableBuilder addSpacing(int first, int rest) {
            return setSpan(new LeadingMarginSpan.Standard(first, rest));
        }

        public SpannableBuilder newLine() {
            super.append("\n");
            return this;
        }

        public SpannableBuilder newParagraph() {
            return newLine();
        }

        public SpannableStringBuilder build() {
            return this;
        }

        public SpannableStringBuilder create() {
            return this;
        }
    }
}
