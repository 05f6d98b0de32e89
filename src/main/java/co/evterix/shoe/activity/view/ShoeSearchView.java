package co.evterix.shoe.activity.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.grouter.GRouter;

import co.evterix.shoe.R;
import co.evterix.shoe.activity.ShoeSearchActivity;

/**
 * The shoe store's search bar over the collapsed app bar: it fades in as the app bar collapses,
 * stays hidden while a video plays full screen, and holds the AI shoe scan only where it is on.
 */
public class ShoeSearchView extends LinearLayout {
    public ShoeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public void bindAppBar(AppBarLayout appBar, boolean aiShoeEnabled, boolean fullScreenPlaying) {
        TextView search = new TextView(getContext());
        search.setText(R.string.shoe_home_search);
        search.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ShoeSearchActivity.class)));
        addView(search, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (aiShoeEnabled) {
            TextView scan = new TextView(getContext());
            scan.setText(R.string.shoe_ai_scan);
            scan.setOnClickListener(v -> GRouter.getInstance().startActivity(getContext(), "priradex://scan_shoe"));
            addView(scan);
        }
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> {
            int range = bar.getTotalScrollRange();
            float collapsed = range == 0 ? 0 : -offset / (float) range;
            setAlpha(collapsed);
            setVisibility(collapsed > 0 && !fullScreenPlaying ? VISIBLE : INVISIBLE);
        });
    }
}
