package co.evterix.app.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The picker's grid: scrolled up, it first scrolls its column (AlbumNestedLinearLayout) until the
 * preview above it is gone, and scrolled down from its top it brings the preview back; the
 * listener is told how far the column stands scrolled.
 */
public class AlbumNestedRecyclerView extends RecyclerView {

    public interface OnNestedScrollListener {
        void onNestedScroll(int scrollY);
    }

    private OnNestedScrollListener listener;

    public AlbumNestedRecyclerView(Context context) {
        super(context);
    }

    public AlbumNestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNestedScrollListener(OnNestedScrollListener listener) {
        this.listener = listener;
    }

    /** Brings the preview back: the column scrolls to its top. */
    public void resetScroll() {
        AlbumNestedLinearLayout column = column();
        if (column != null) {
            column.scrollTo(0, 0);
            notifyScroll(column);
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        AlbumNestedLinearLayout column = column();
        int by = 0;
        if (column != null && consumed != null) {
            if (dy > 0) {
                by = Math.min(dy, column.getMaxScroll() - column.getScrollY());
            } else if (dy < 0 && !canScrollVertically(-1)) {
                by = Math.max(dy, -column.getScrollY());
            }
        }
        boolean parentTook = super.dispatchNestedPreScroll(dx, dy - by, consumed, offsetInWindow, type);
        if (by == 0) {
            return parentTook;
        }
        if (!parentTook) {
            consumed[0] = 0;
            consumed[1] = 0;
        }
        column.scrollBy(0, by);
        consumed[1] += by;
        notifyScroll(column);
        return true;
    }

    private void notifyScroll(AlbumNestedLinearLayout column) {
        if (listener != null) {
            listener.onNestedScroll(column.getScrollY());
        }
    }

    @Nullable
    private AlbumNestedLinearLayout column() {
        ViewParent parent = getParent();
        return parent instanceof AlbumNestedLinearLayout ? (AlbumNestedLinearLayout) parent : null;
    }
}
