/*
 * One list row holding up to three badge cells. The constructor inflates the row, binds its three
 * slot containers and puts a BadgeVH in each. bind looks up each badge's read state in BadgeDao
 * and its index in the adapter's flat badge list, then hands both to the matching cell.
 * setOnBadgeClickListener gives the same listener to all three cells.
 */
package co.evterix.badge.ui.vh;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.badge.R;
import co.evterix.badge.R2;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.ui.BadgesAdapterV2;

import app.badge.data.BadgeDao;

import java.util.List;

// item 中，每行 3 个，每个对应一个 badgeHolder
public class BadgeLineVH extends BadgeBaseVH {
    @BindView(R2.id.layout_badge0) public ViewGroup layout_badge0;
    @BindView(R2.id.layout_badge1) public ViewGroup layout_badge1;
    @BindView(R2.id.layout_badge2) public ViewGroup layout_badge2;

    /**
     * Supplies the read state used for the new-badge marker.
     */
    public BadgeDao badgeDao;
    public BadgeVH badge0Holder, badge1Holder, badge2Holder;

    public BadgeLineVH(LayoutInflater inflater, ViewGroup parent, BadgeDao badgeDao) {
        super(inflater.inflate(R.layout.item_badge_line, parent, false));
        ButterKnife.bind(this, itemView);

        this.badgeDao = badgeDao;
        // Each BadgeVH inflates its layout straight into its slot container.
        badge0Holder = new BadgeVH(inflater, layout_badge0);
        badge1Holder = new BadgeVH(inflater, layout_badge1);
        badge2Holder = new BadgeVH(inflater, layout_badge2);
    }

    public void bind(BadgeV2 badge0, BadgeV2 badge1, BadgeV2 badge2, List<BadgeV2> badgeList, boolean showNew) {
        // An empty slot counts as unread, but the cell hides itself anyway.
        boolean read0 = badge0 == null ? false : badgeDao.isBadgeShown(badge0.getBadgeId(), badge0.getBadgeIdType());
        boolean read1 = badge1 == null ? false : badgeDao.isBadgeShown(badge1.getBadgeId(), badge1.getBadgeIdType());
        boolean read2 = badge2 == null ? false : badgeDao.isBadgeShown(badge2.getBadgeId(), badge2.getBadgeIdType());

        // A badge not found in the list keeps index 0.
        int position0 = 0, position1 = 0, position2 = 0;
        // 获得 badge 在列表中的位置 (点击时使用)
        for (int i = 0; i < badgeList.size(); i++) {
            int id = badgeList.get(i).getBadgeId();
            // The last occurrence wins; e.g. list ids [4, 8, 15, 16] and row (15, 16, null) give
            // position0 = 2, position1 = 3, position2 = 0.
            if (badge0 != null && id == badge0.getBadgeId()) {
                position0 = i;
            } else if (badge1 != null && id == badge1.getBadgeId()) {
                position1 = i;
            } else if (badge2 != null && id == badge2.getBadgeId()) {
                position2 = i;
            }
        }
        // update UI
        badge0Holder.bind(badge0, position0, read0, showNew);
        badge1Holder.bind(badge1, position1, read1, showNew);
        badge2Holder.bind(badge2, position2, read2, showNew);
    }

    /**
     * The adapter calls this on every bind, so recycled rows always point at the current listener.
     */
    public void setOnBadgeClickListener(BadgesAdapterV2.OnBadgeClickListener onBadgeClickListener) {
        badge0Holder.setClickListener(onBadgeClickListener);
        badge1Holder.setClickListener(onBadgeClickListener);
        badge2Holder.setClickListener(onBadgeClickListener);
    }
}
