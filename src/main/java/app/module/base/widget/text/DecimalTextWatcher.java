/*
 * Runs after every edit of the field and rebuilds the text from an integer part cut to
 * maxIntegerDigits plus at most a point and two digits.
 */
package app.module.base.widget.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount typed in yuan to at most the given number of digits before the point and two
 * (cents) after it; a leading point becomes "0.".
 */
public class DecimalTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxIntegerDigits;

    public DecimalTextWatcher(EditText editText, int maxIntegerDigits) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * With maxIntegerDigits 4, ".567" becomes "0.567", and "0" plus ".56" gives "0.56". "123456.7"
     * keeps "1234" and ".7".
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text.startsWith(".") ? "0" + text : text;
        int point = fixed.indexOf('.');
        String integer = point < 0 ? fixed : fixed.substring(0, point);
        String decimals = point < 0 ? "" : fixed.substring(point, Math.min(fixed.length(), point + 3));
        if (integer.length() > maxIntegerDigits) {
            integer = integer.substring(0, maxIntegerDigits);
        }
        fixed = integer + decimals;
        // setText calls this watcher again, but the fixed text then equals itself, so the rewrite
        // stops after one pass. The cursor goes to the end.
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
