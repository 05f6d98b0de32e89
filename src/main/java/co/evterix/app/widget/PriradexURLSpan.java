/*
 * Styles a span of text as a link with a fixed colour and optional underline and bold, and routes
 * a tap through the app's router to its web screen with the span's URL.
 */
package co.evterix.app.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.grouter.GActivityCenter;

/**
 * A link in a text, drawn in the given colour, that opens its page in the app's web screen.
 */
public class PriradexURLSpan extends ClickableSpan {

    private final String url;
    private final int color;
    private final boolean underline;
    private final boolean bold;

    public PriradexURLSpan(String url, int color) {
        this(url, color, false, false);
    }

    public PriradexURLSpan(String url, int color, boolean underline, boolean bold) {
        this.url = url;
        this.color = color;
        this.underline = underline;
        this.bold = bold;
    }

    @Override
    public void onClick(@NonNull View widget) {
        GActivityCenter.WebViewActivity().url(url).start(widget.getContext());
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces the default link look: the two-argument constructor turns underline off, and
        // fake bold thickens the glyphs without needing a bold typeface.
        ds.setColor(color);
        ds.setUnderlineText(underline);
        ds.setFakeBoldText(bold);
    }
}
