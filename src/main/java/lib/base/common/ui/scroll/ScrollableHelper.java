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

    /** Whether the current page's list is scrolled to its top (or there is none to scroll). */
    public boolean isTop() {
        View view = currentScrollable == null ? null : currentScrollable.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /** A page that hands out its scrolling view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
