/*
 * An ID-number input that keeps the unmasked text in realId while the field may show a masked
 * copy. Every text change feeds setRealId, which ignores any text holding "*", so showing the
 * masked copy leaves realId intact. A click on a masked field wipes both the shown text and
 * realId, then focuses the field and opens the soft keyboard.
 */
package co.evterix.middleware.widget.onekey;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IdEditTextView extends AppCompatEditText implements View.OnClickListener, TextWatcher {

    private InputMethodManager inputMethodManager;

    private String realId = "";

    public void setMasked(boolean masked) {
        this.masked = masked;
        if (masked){
            // Each digit with a digit before it and a digit or X after it becomes "*", so only the
            // ends stay, e.g. "123456" becomes "1****6"; this setText also reaches
            // afterTextChanged.
            setText(realId.replaceAll("(?<=[\\d]{1})\\d(?=[\\dXx]{1})","*"));
        }
    }

    private boolean masked;

    public IdEditTextView(Context context) {
        this(context, null);
    }

    public IdEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        addTextChangedListener(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        setRealId(s.toString());
    }

    public String getRealId() {
        return realId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A masked field is not edited in place; the user starts over from empty.
        if (masked){
            setText("");
            masked = false;
            setRealId("");
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        inputMethodManager.showSoftInput(IdEditTextView.this, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setRealId(String realId) {
        if (realId.contains("*")){
            // ignore "*"
            return;
        }
        this.realId = realId;
    }
}
