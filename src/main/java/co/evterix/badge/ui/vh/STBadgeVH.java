/*
 * Shows one badge cell. The constructor inflates the cell straight into the given parent and binds
 * its image and number views. bind() stores the badge and delegates drawing to bindBadgeImage, and
 * a long press opens the badge detail only in debug mode.
 */
package co.evterix.badge.ui.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import co.evterix.app.widget.StrokeTextView;
import co.evterix.badge.R;
import co.evterix.badge.R2;
import co.evterix.badge.bean.BadgeV2;

import com.facebook.drawee.view.SimpleDraweeView;

import app.util2.AppStateUtils;

public class STBadgeVH extends AbstractBadgeVH {
    @BindView(R2.id.iv_badges_background)
    public SimpleDraweeView ivBadge;
    @BindView(R2.id.tv_badges_number)
    public StrokeTextView tv_badges_number;

    public BadgeV2 badge;

    public STBadgeVH(LayoutInflater layoutInflater, ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent rather than the new cell, so itemView
        // is the parent container and the @BindView lookups search inside it.
        super(layoutInflater.inflate(R.layout.item_badge_st, parent, true));
        ButterKnife.bind(this, itemView);
    }

    public void bind(BadgeV2 badge) {
        // Kept so the long-press handler shows the badge that was last bound.
        this.badge = badge;
        bindBadgeImage(badge, ivBadge, tv_badges_number);
    }

    @OnLongClick(R2.id.rl_badge_wall)
    public boolean onBadgeLongClickListener(View v) {
        if (AppStateUtils.isDebugMode()) {
            showBadgeDetail(this.badge);
        }
        // Returning true consumes the long press in every mode, so no click follows it even when
        // nothing is shown.
        return true;
    }
}
