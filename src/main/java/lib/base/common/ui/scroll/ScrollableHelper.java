package lib.base.common.ui.scroll;

import android.view.View;

/**
 * Which page's list a scrolling header hands the scroll to: the page now shown.
 */
public class ScrollableHelper {
    private ScrollableContainer currentScrollable;

    public void setCurrentScrollable(ScrollableContainer scrollable) {
        this.currentScrollable = scrollable;
    }

    /** A page that hands out its scrolling view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
