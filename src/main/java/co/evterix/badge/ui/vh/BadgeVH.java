/*
 * Single badge cell. bind stores the badge and its flat-list index, draws the image through
 * bindBadgeImage and then decides whether the new-badge dot shows. A click passes the stored index
 * to the listener, and a long press in debug mode opens the badge detail dialog.
 */
package co.evterix.badge.ui.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.evterix.app.widget.StrokeTextView;
import co.evterix.badge.R;
import co.evterix.badge.R2;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.ui.BadgesAdapterV2;

import com.facebook.drawee.view.SimpleDraweeView;

import app.util2.AppStateUtils;
import app.util2.FontUtils;

public class BadgeVH extends AbstractBadgeVH {

    @BindView(R2.id.iv_badges_background) public SimpleDraweeView ivBadge;
    @BindView(R2.id.tv_badges_number) public StrokeTextView tv_badges_number;
    @BindView(R2.id.iv_badges_new) public View view_new;

    public BadgesAdapterV2.OnBadgeClickListener clickListener;
    /**
     * Stays -1 until the first bind, which blocks clicks on a cell that has never been bound.
     */
    public int index = -1;
    public BadgeV2 badge;

    public BadgeVH(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_badge, parent, true));// 自动添加到 parent
        ButterKnife.bind(this, itemView);
        // Default typeface for the count; bindBadgeImage switches week badges to Impact.
        tv_badges_number.setTypeface(FontUtils.getDefaultTypeface());
    }

    public void bind(BadgeV2 badge, int indexOfBadges, boolean isRead, boolean showNew) {
        this.index = indexOfBadges;
        this.badge = badge;
        bindBadgeImage(badge, ivBadge, tv_badges_number);

        // The base method has already hidden and disabled the cell for a null badge.
        if (badge == null) {// badge is null
            return;
        }

        boolean acquire = badge.isAcquire();
        if (showNew) {// 显示 小红点
            if (acquire) {// 已获得
                view_new.setVisibility(View.INVISIBLE);
            } else {// 1.未获得: 未读 & < 时限 && 显示小红点
                // endtime is in seconds; an endtime of 0 always counts as expired, so such badges
                // never show the dot.
                boolean isExpired = ((long) badge.getEndtime()) * 1000 < System.currentTimeMillis();
                view_new.setVisibility(!isRead && !isExpired ? View.VISIBLE : View.INVISIBLE);
            }
        } else {
            view_new.setVisibility(View.INVISIBLE);
        }
    }

    public void setClickListener(BadgesAdapterV2.OnBadgeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @OnClick(R2.id.rl_badge_wall)
    public void onBadgeClick(View v) {
        // An empty slot still carries an index; only its disabled, invisible view keeps it from
        // being tapped.
        if (clickListener != null && index > -1) {
            clickListener.onItemClick(v, index);
        }
    }

    @OnLongClick(R2.id.rl_badge_wall)
    public boolean onBadgeLongClickListener(View v) {
        if (AppStateUtils.isDebugMode()) {
            showBadgeDetail(badge);
        }
        // Returning true consumes the long press in every mode, so no click follows it.
        return true;
    }

}
