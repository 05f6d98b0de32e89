package app.base.core.ad;

import android.view.View;

/**
 * Moves a floating advert mostly off the screen's edge while the page scrolls and brings it back,
 * half see-through meanwhile, once the scrolling stops.
 */
public class AdScrollHelper {
    private static final long DURATION = 300;
    private final View adView;

    public AdScrollHelper(View adView) {
        this.adView = adView;
    }

    public void onScrollStart() {
        if (adView == null) return;
        adView.animate().cancel();
        adView.animate().translationX(adView.getWidth() * 0.6f).alpha(0.5f).setDuration(DURATION).start();
    }

    public void onScrollStop() {
        if (adView == null) return;
        adView.animate().cancel();
        adView.animate().translationX(0).alpha(1f).setDuration(DURATION).start();
    }
}
