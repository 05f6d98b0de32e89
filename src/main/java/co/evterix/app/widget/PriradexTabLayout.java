package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab strip: a material TabLayout whose tabs added by title carry a small red tip dot
 * (an unread mark) that each page can show or hide.
 */
public class PriradexTabLayout extends TabLayout {

    public PriradexTabLayout(Context context) {
        super(context);
    }

    public PriradexTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a tab showing title, with its tip dot hidden. */
    public void addTabTitle(CharSequence title) {
        LinearLayout content = new LinearLayout(getContext());
        content.setGravity(Gravity.CENTER);
        TextView text = new TextView(getContext());
        text.setId(android.R.id.text1);
        content.addView(text);
        View tip = new View(getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        tip.setBackground(dot);
        tip.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = Gravity.TOP;
        content.addView(tip, params);
        content.setTag(tip);
        addTab(newTab().setCustomView(content).setText(title));
    }

    /** Shows or hides the tip dot of the tab at index (View.VISIBLE, View.GONE ...). */
    public void setTabTipVisibility(int index, int visibility) {
        Tab tab = getTabAt(index);
        if (tab != null && tab.getCustomView() != null && tab.getCustomView().getTag() instanceof View) {
            ((View) tab.getCustomView().getTag()).setVisibility(visibility);
        }
    }
}
