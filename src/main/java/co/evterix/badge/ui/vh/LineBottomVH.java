package co.evterix.badge.ui.vh;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.evterix.badge.R;

/**
 * The bottom edge that closes a second type's group of badge lines.
 */
public class LineBottomVH extends BadgeBaseVH {

    public LineBottomVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_badge_line_bottom, parent, false));
    }
}
