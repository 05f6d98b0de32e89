package lib.core.app.util.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll position of lists.
 */
public class ScrollUtils {

    /**
     * How far the list has scrolled down from its top, in pixels.
     */
    public static int getScrollY(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset();
    }
}
