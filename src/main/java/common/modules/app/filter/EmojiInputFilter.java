/*
 * Rejects an insertion as a whole when any code point in it falls in the emoji ranges, and shows
 * the given message in a short toast; other text passes unchanged.
 */
package common.modules.app.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Refuses typed or pasted text that holds an emoji, and says why in a toast.
 */
public class EmojiInputFilter implements InputFilter {
    private final Context context;
    private final String message;

    public EmojiInputFilter(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Steps by code point, not by char, so a surrogate pair such as U+1F600 is read whole:
        // charCount gives 2 and the loop skips both halves.
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            if (isEmoji(codePoint)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // The empty string drops everything being inserted, not only the emoji; null below
                // keeps the source as typed.
                return "";
            }
            i += Character.charCount(codePoint);
        }
        return null;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0xFE0F;
    }
}
