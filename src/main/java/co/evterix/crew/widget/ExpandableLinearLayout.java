package co.evterix.crew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical list of items that folds away and opens again: collapsed, its items are gone;
 * toggle() switches the state and tells the listener.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded;
    private OnStateChangeListener listener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(View item) {
        item.setVisibility(expanded ? VISIBLE : GONE);
        addView(item);
    }

    public void toggle() {
        expanded = !expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
        if (listener != null) {
            listener.onStateChange(expanded);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public abstract static class OnStateChangeListener {
        public abstract void onStateChange(boolean isExpand);
    }
}
