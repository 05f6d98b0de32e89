package co.evterix.app.adapter;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.core.common.adapter.CardShadow;
import co.evterix.shoe.adapter.CardFragmentPagerAdapter;

/**
 * Raises the card of the page in the middle of the pager: its elevation grows from the adapter's
 * base to CardShadow.elevationRatio times it as the page comes to the centre.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    private final ViewPager viewPager;
    private final CardFragmentPagerAdapter adapter;

    public ShadowTransformer(ViewPager viewPager, CardFragmentPagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
        for (int i = 0; i < adapter.getCount(); i++) {
            CardView card = adapter.getCardViewAt(i);
            if (card != null && card.getRootView() == page.getRootView() && isInside(card, page)) {
                float base = adapter.getBaseElevation();
                float nearness = 1 - Math.min(1f, Math.abs(position));
                card.setCardElevation(base + base * (CardShadow.elevationRatio - 1) * nearness);
                return;
            }
        }
    }

    private static boolean isInside(View view, View page) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == page) {
                return true;
            }
        }
        return false;
    }
}
