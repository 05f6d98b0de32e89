/*
 * Reaches the clipboard service through the context held by AppContext, so AppContext.set must
 * have run first. copy replaces the primary clip with a plain-text clip labelled "text".
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardHelper {

    public static ClipboardManager getClipboardManager() {
        return (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardManager getManager() {
        return getClipboardManager();
    }

    public static void copy(String text) {
        getClipboardManager().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyToClipboard(String text) {
        copy(text);
    }
}
