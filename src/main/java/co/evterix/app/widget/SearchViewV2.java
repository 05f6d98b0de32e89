/*
 * Builds its views in code: one row of back icon, a weighted search box holding the field and a
 * clear icon, and a cancel label, above a 1 px line. Clicks and keyboard actions become calls on a
 * single SearchViewListener, which may be null; the setters only restyle the parts built here.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evterix.app.R;

/**
 * A search bar: a back button, the search field with a clear button, and a cancel text, over a
 * dividing line. The keyboard's search key searches; back and cancel go back.
 */
public class SearchViewV2 extends LinearLayout {
    private final ImageView back;
    private final LinearLayout llSearch;
    private final EditText editText;
    private final ImageView delete;
    private final TextView cancel;
    private final View dividingLine;
    private SearchViewListener listener;

    /** Told what the user does in the search bar. */
    public interface SearchViewListener {
        void onSearch(String keyword);

        void onBack();

        void onDelete();

        void onTextChanged(String text);
    }

    public SearchViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        back = new ImageView(context);
        back.setImageResource(R.drawable.icon_login_back);
        llSearch = new LinearLayout(context);
        llSearch.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Single line so the keyboard offers its search action instead of inserting a newline.
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        delete = new ImageView(context);
        delete.setImageResource(R.drawable.shape_gray_circle);
        // The clear icon starts hidden and is shown by afterTextChanged only while the field holds
        // text.
        delete.setVisibility(GONE);
        // Weight 1 with zero width lets the field take the box's free space, and the box likewise
        // fills the row between back and cancel.
        llSearch.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        llSearch.addView(delete);
        cancel = new TextView(context);
        cancel.setText(R.string.cancel);
        row.addView(back);
        row.addView(llSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(cancel);
        dividingLine = new View(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(dividingLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        back.setOnClickListener(v -> {
            if (listener != null) listener.onBack();
        });
        // Cancel reports onBack too, so the listener cannot tell the two apart.
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onBack();
        });
        delete.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged first, which hides this icon and sends
            // onTextChanged with an empty string, before onDelete is called.
            editText.setText("");
            if (listener != null) listener.onDelete();
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returns true only when handled; with no listener or another action the keyboard's
            // default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                listener.onSearch(editText.getText().toString());
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from code, so the listener hears those
                // changes too.
                delete.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (listener != null) listener.onTextChanged(s.toString());
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Exposes the box whose background setEditTextBackground sets, not the field itself.
     */
    public LinearLayout getLlSearch() {
        return llSearch;
    }

    public void setOnSearchListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setCancelColor(int color) {
        cancel.setTextColor(color);
    }

    public void setDividingLineColor(int color) {
        dividingLine.setBackgroundColor(color);
    }

    public void setBackVisibility(int visibility) {
        back.setVisibility(visibility);
    }

    public void setBackIcon(Drawable icon) {
        back.setImageDrawable(icon);
    }

    public void setEditTextBackground(int drawableRes) {
        llSearch.setBackgroundResource(drawableRes);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any input filters with this one length filter, so earlier filters are dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
