/*
 * Holds one row of three badges. It inflates the row layout, binds its three container groups, and
 * builds an STBadgeVH inside each one; that child holder attaches its own view into the container.
 * bindBadges() hands each badge to the holder at the same position.
 */
package co.evterix.badge.ui.vh;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.badge.R;
import co.evterix.badge.R2;
import co.evterix.badge.bean.BadgeV2;

public class STBadgeLineVH extends BadgeBaseVH {

    @BindView(R2.id.layout_badge0)
    public ViewGroup layout_badge0;
    @BindView(R2.id.layout_badge1)
    public ViewGroup layout_badge1;
    @BindView(R2.id.layout_badge2)
    public ViewGroup layout_badge2;

    public STBadgeVH badge0Holder;
    public STBadgeVH badge1Holder;
    public STBadgeVH badge2Holder;

    public STBadgeLineVH(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater.inflate(R.layout.item_badge_line_st, parent, false));
        // Must run before the child holders are made, since they need layout_badge0..2 non-null as
        // their parents.
        ButterKnife.bind(this, itemView);
        badge0Holder = new STBadgeVH(layoutInflater, layout_badge0);
        badge1Holder = new STBadgeVH(layoutInflater, layout_badge1);
        badge2Holder = new STBadgeVH(layoutInflater, layout_badge2);
    }

    /**
     * badge0 goes to layout_badge0 and so on; each argument, null included, is forwarded unchanged
     * to its holder's bind().
     */
    public void bindBadges(BadgeV2 badge0, BadgeV2 badge1, BadgeV2 badge2) {
        badge0Holder.bind(badge0);
        badge1Holder.bind(badge1);
        badge2Holder.bind(badge2);
    }

}
