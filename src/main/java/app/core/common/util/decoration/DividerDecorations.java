package app.core.common.util.decoration;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers between the rows of a vertical list.
 */
public class DividerDecorations {

    /** A divider drawn with the given drawable under each row. */
    public static RecyclerView.ItemDecoration create(Context context, int drawableRes) {
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, drawableRes));
        return decoration;
    }
}
