/*
 * Builds a vertical column of key labels from a string array and passes a tapped key's text to one
 * listener.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A column of index keys (letters) beside a list; a tapped key is handed to the listener, which
 * scrolls the list to it.
 */
public class QuickQueryLayout extends LinearLayout {

    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    private OnKeyClickListener onKeyClickListener;

    public QuickQueryLayout(Context context) {
        this(context, null);
    }

    public QuickQueryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }

    public void setDefaultKeyList(String[] keys) {
        removeAllViews();
        // Old keys are removed first, so each call replaces the whole column; each click lambda
        // keeps its own key string.
        for (final String key : keys) {
            TextView keyView = new TextView(getContext());
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(11);
            // The listener is read at tap time, so it may be set before or after the keys, and
            // taps do nothing while it is null.
            keyView.setOnClickListener(v -> {
                if (onKeyClickListener != null) {
                    onKeyClickListener.onKeyClick(key);
                }
            });
            // Zero height with weight 1 gives every key an equal share of the column: 26 keys in
            // 520 px are 20 px each.
            addView(keyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }
}
