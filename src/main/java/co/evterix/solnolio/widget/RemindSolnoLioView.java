/*
 * Owns four hidden arrows built in code, indexed top, left, bottom, right, with the place each one
 * points at in the matching slot of domains. Each side's setter goes through setDomain, which
 * stores the place, hides the arrow for null, and otherwise writes its text and moves it along its
 * edge by translation. Even indexes are the horizontal edges, odd ones the vertical.
 */
package co.evterix.solnolio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioDetailBean;

/**
 * Arrows at the map's edges naming the nearest place off the screen on each side: the top and
 * bottom ones slide to the place's x, the left and right ones to its y. A tapped arrow hands its
 * place to the listener.
 */
public class RemindSolnoLioView extends FrameLayout {

    public interface OnRemindSolnoLioClickListener {
        void onDomainSelected(SolnoLioDetailBean bean);
    }

    /**
     * Index 0 top, 1 left, 2 bottom, 3 right, matching gravities and marks in the constructor and
     * the domains array.
     */
    private final TextView[] arrows = new TextView[4];
    private final SolnoLioDetailBean[] domains = new SolnoLioDetailBean[4];
    private OnRemindSolnoLioClickListener listener;

    public RemindSolnoLioView(Context context) {
        this(context, null);
    }

    public RemindSolnoLioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] gravities = {Gravity.TOP, Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.BOTTOM, Gravity.RIGHT | Gravity.CENTER_VERTICAL};
        String[] marks = {"↑ ", "← ", "↓ ", "→ "};
        for (int i = 0; i < 4; i++) {
            TextView arrow = new TextView(context);
            arrow.setBackgroundResource(R.drawable.bg_solnolio_remind);
            arrow.setTextColor(0xFFFFFFFF);
            arrow.setTextSize(12);
            // The hint holds the arrow mark so setDomain can prefix it to the place's name; the
            // text replaces it once set.
            arrow.setHint(marks[i]);
            arrow.setVisibility(GONE);
            final int side = i;
            arrow.setOnClickListener(v -> {
                // A slot cleared to null makes its arrow do nothing even if tapped.
                if (listener != null && domains[side] != null) {
                    listener.onDomainSelected(domains[side]);
                }
            });
            addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravities[i]));
            arrows[i] = arrow;
        }
    }

    public void setOnRemindSolnoLioClickListener(OnRemindSolnoLioClickListener listener) {
        this.listener = listener;
    }

    private void setDomain(int side, SolnoLioDetailBean domain, int position) {
        domains[side] = domain;
        TextView arrow = arrows[side];
        if (domain == null) {
            arrow.setVisibility(GONE);
            return;
        }
        arrow.setText(arrow.getHint() + domain.getName());
        arrow.setVisibility(VISIBLE);
        // the arrow stays inside this view: its middle at the place's position where it fits
        arrow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int arrowWidth = arrow.getMeasuredWidth();
        int arrowHeight = arrow.getMeasuredHeight();
        if (side % 2 == 0) {
            // Example: width 1000, arrow 200, x 950 gives 850, clamped to 800, so the arrow's
            // right edge meets the view's. Before layout the width is 0 and the arrow stays at 0.
            int max = Math.max(0, getWidth() - arrowWidth);
            arrow.setTranslationX(Math.max(0, Math.min(max, position - arrowWidth / 2)));
        } else {
            int max = Math.max(0, getHeight() - arrowHeight);
            // Left and right arrows are centred vertically by gravity, so the clamped top is
            // shifted up by half the free height: height 800, arrow 100, y 50 gives top 0 and
            // translation -350, the top edge.
            arrow.setTranslationY(Math.max(0, Math.min(max, position - arrowHeight / 2)) - (getHeight() - arrowHeight) / 2f);
        }
    }

    public void setTopDomain(SolnoLioDetailBean domain, int x) {
        setDomain(0, domain, x);
    }

    public void setLeftDomain(SolnoLioDetailBean domain, int y) {
        setDomain(1, domain, y);
    }

    public void setBottomDomain(SolnoLioDetailBean domain, int x) {
        setDomain(2, domain, x);
    }

    public void setRightDomain(SolnoLioDetailBean domain, int y) {
        setDomain(3, domain, y);
    }

    public SolnoLioDetailBean getTopSolnoLioBean() {
        return domains[0];
    }

    public SolnoLioDetailBean getLeftSolnoLioBean() {
        return domains[1];
    }

    public SolnoLioDetailBean getBottomSolnoLioBean() {
        return domains[2];
    }

    public SolnoLioDetailBean getRightSolnoLioBean() {
        return domains[3];
    }
}
