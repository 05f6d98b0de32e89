package shared.core.app.presenter;

import android.view.View;

/**
 * Slides the keyword tags above a list with the list's scroll: up as the list scrolls up, back
 * down as it returns, never past the tags' own height.
 */
public class KeyWordTagPresenter {
    private final View tagView;

    public KeyWordTagPresenter(View tagView) {
        this.tagView = tagView;
    }

    public void onScroll(int dy) {
        float y = tagView.getTranslationY() - dy;
        tagView.setTranslationY(Math.max(-tagView.getHeight(), Math.min(0, y)));
    }
}
