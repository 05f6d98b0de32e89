package app.common.core.utils;

import android.widget.EditText;

/**
 * Small helpers for edit fields.
 */
public class EditTextUtils {
    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
