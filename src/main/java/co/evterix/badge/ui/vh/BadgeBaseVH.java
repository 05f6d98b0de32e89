package co.evterix.badge.ui.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holders of the badge wall's list (BadgesAdapterV2): the second-type header, a line of
 * badges, the bottom edge and the footer.
 */
public abstract class BadgeBaseVH extends RecyclerView.ViewHolder {

    public BadgeBaseVH(View itemView) {
        super(itemView);
    }
}
