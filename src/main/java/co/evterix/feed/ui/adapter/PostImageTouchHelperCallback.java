package co.evterix.feed.ui.adapter;

import com.ralrafen.internal.utils.ImageTouchHelperCallback;

/** The picture row's drag to reorder, as the post screen names it. */
public class PostImageTouchHelperCallback extends ImageTouchHelperCallback {

    public void setOnItemMoveListener(OnItemSortListener listener) {
        setOnItemSortListener(listener);
    }
}
