/*
 * Flattens one badge category into RecyclerView rows. For each second-level type, sorted by sortNo
 * descending, it adds a header, rows of up to three badges and a divider; a 10 km footer may
 * follow at the end. bindItems rebuilds both the flat badge list and the row list. Line holders
 * record each badge's index in the flat list, and the default click listener uses that index to
 * find the tapped badge. getItemViewType picks the view type from the row item's class, and
 * onCreateViewHolder maps each type to one holder class.
 */
package co.evterix.badge.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.ui.vh.BadgeBaseVH;
import co.evterix.badge.ui.vh.BadgeFooterVH;
import co.evterix.badge.ui.vh.BadgeLineVH;
import co.evterix.badge.ui.vh.LineBottomVH;
import co.evterix.badge.ui.vh.LineTopVH;

import com.grouter.GRouter;

import app.core.LoginUserHolder;
import app.links.BadgeLinks;
import app.badge.data.BadgeDao;
import app.badge.data.BadgeUtils;
import badge.util.BadgeFilters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 跑步徽章
 */
public class BadgesAdapterV2 extends RecyclerView.Adapter<BadgeBaseVH> {
    /**
     * View types; a plain BadgeRowItem falls through to TYPE_LINE.
     */
    private static final int TYPE_HEADER = 0, TYPE_BOTTOM = 1, TYPE_FOOTER = 2, TYPE_LINE = 3;
    private OnBadgesSetListener listener;
    private int uid;
    private OnBadgeClickListener clickListener = new DefaultBadgeClickListener();
    /**
     * Badges of all non-empty groups, joined in group order; indices into this list are the
     * positions passed to the click listener.
     */
    private List<BadgeV2> badges = new ArrayList<>();
    private List<BadgeRowItem> items = new ArrayList<>();
    private String badgeTypeName;

    private BadgeType selectedType;// 目前只是为了保存选中的 type
    private boolean showNew;

    public BadgesAdapterV2(int uid, boolean isShowNew, String badgeTypeName) {
        this.uid = uid;
        this.showNew = isShowNew;
        this.badgeTypeName = badgeTypeName;
    }

    /**
     * Sorts the given list in place, so the category's own second-type list is reordered; e.g.
     * sortNo 1, 3, 2 becomes 3, 2, 1.
     */
    private List<BadgeSecondType> sortSecondTypes(List<BadgeSecondType> secondTypes) {
        Collections.sort(secondTypes, new Comparator<BadgeSecondType>() {
            @Override
            public int compare(BadgeSecondType l, BadgeSecondType r) {
                int n = l.getSortNo() - r.getSortNo();
                // Negating the difference gives descending order.
                return -n;
            }
        });
        return secondTypes;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BadgeRowItem rowItem = getItem(position);
        // Subclasses are tested first because every row item is a BadgeRowItem.
        if (rowItem instanceof BadgesAdapterV2.HeaderItem) {
            return TYPE_HEADER;
        } else if (rowItem instanceof BadgesAdapterV2.DividerItem) {
            return TYPE_BOTTOM;
        } else if (rowItem instanceof BadgesAdapterV2.FooterItem) {
            return TYPE_FOOTER;
        }
        return TYPE_LINE;
    }

    public BadgeRowItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BadgeBaseVH holder, int pos) {
        int type = getItemViewType(pos);
        // TYPE_BOTTOM has no case because the divider row carries no data.
        switch (type) {
            case TYPE_HEADER:
                HeaderItem headerItem = (HeaderItem) getItem(pos);
                LineTopVH lineTopVH = (LineTopVH) holder;
                lineTopVH.bind(headerItem.getSecondType(), uid, badgeTypeName);
                break;
            case TYPE_LINE:
                BadgeRowItem item = getItem(pos);
                BadgeLineVH badgeLineVH = (BadgeLineVH) holder;
                // For the last row of a group the middle and right badges may be null, and the
                // cells then hide themselves.
                badgeLineVH.bind(item.leftBadge, item.middleBadge, item.rightBadge, badges, showNew);
                // Set on every bind because holders are recycled between rows.
                badgeLineVH.setOnBadgeClickListener(clickListener);
                break;
            case TYPE_FOOTER:
                FooterItem footerTextVH = (FooterItem) getItem(pos);
                BadgeFooterVH badgeFooterVH = (BadgeFooterVH) holder;
                badgeFooterVH.bindFooterText(footerTextVH.footerText);
                break;
        }
    }

    @Override
    public BadgeBaseVH onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BadgeBaseVH holder = null;
        switch (type) {
            case TYPE_HEADER:
                holder = new LineTopVH(layoutInflater, parent);
                break;
            case TYPE_BOTTOM:
                holder = new LineBottomVH(layoutInflater, parent);
                break;
            case TYPE_FOOTER:
                holder = new BadgeFooterVH(layoutInflater, parent);
                break;
            default:
                // Covers TYPE_LINE; each line holder gets its own BadgeDao for read-state lookups.
                holder = new BadgeLineVH(layoutInflater, parent, new BadgeDao());
        }

        return holder;
    }

    /**
     * Expects badges already filtered to this category; the uid argument, not the field, decides
     * the footer.
     */
    public void bindItems(int uid, BadgeType type, List<BadgeV2> badges, boolean hasAcquire10KM) {
        this.selectedType = type;
        List<List<BadgeV2>> groups = new ArrayList<>();

        List<BadgeSecondType> secondTypes = sortSecondTypes(type.getSecondTypes());
        for (BadgeSecondType secondType : secondTypes) {
            List<BadgeV2> groupBadges = BadgeUtils.sortBadgesForList(
                    BadgeFilters.filterBySecondType(secondType.getSecondType(), badges));
            groups.add(groupBadges);
        }

        this.badges.clear();
        for (List<BadgeV2> group : groups) {
            this.badges.addAll(group);
        }

        items.clear();
        for (int i = 0; i < groups.size(); i++) {
            List<BadgeV2> groupChilds = groups.get(i);
            BadgeSecondType secondType = secondTypes.get(i);

            // An empty group adds neither header nor divider.
            if (groupChilds.size() == 0) {
                continue;
            }

            items.add(new HeaderItem(secondType));//徽章标题
            // E.g. 7 badges give j = 0, 3, 6 and rows (1,2,3), (4,5,6), (7,null,null).
            for (int j = 0; j < groupChilds.size(); j += 3) {
                //每行3个
                // 1 2 3
                // 4 5 6
                BadgeV2 badge0 = (j + 0) < groupChilds.size() ? groupChilds.get(j + 0) : null;
                BadgeV2 badge1 = (j + 1) < groupChilds.size() ? groupChilds.get(j + 1) : null;
                BadgeV2 badge2 = (j + 2) < groupChilds.size() ? groupChilds.get(j + 2) : null;

                items.add(new BadgeRowItem(badge0, badge1, badge2));// item为内置类
            }
            items.add(new DividerItem());
        }

        // The footer needs all four: own wall, category type 1, no type-one badge acquired in this
        // list, and the special badge acquired elsewhere.
        if (uid == LoginUserHolder.getInstance().getUid()         // 自己的徽章，并且为10km跑类别
                && type.getBadgeType() == 1
                && !BadgeFilters.hasAcquiredTypeOne(badges)
                && hasAcquire10KM) {                              // 已经获取了10km跑
            items.add(new FooterItem("你已达成10km跑的里程碑，尝试一下\n线上马拉松，和大家一起悦跑吧！"));
        }

        if (null != listener) {
            // Tests the argument list, not this.badges; items is empty only when every group was
            // empty and no footer was added.
            if (badges.size() == 0 || items.size() == 0) {
                listener.onBadgesEmpty();
            } else {
                listener.onBadgesLoaded(badges);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Group title row mapped to TYPE_HEADER.
     */
    public class HeaderItem extends BadgeRowItem {
        public BadgeSecondType secondType;

        public HeaderItem(BadgeSecondType secondType) {
            this.secondType = secondType;
        }

        public BadgeSecondType getSecondType() {
            return secondType;
        }
    }

    /**
     * Empty marker row mapped to TYPE_BOTTOM.
     */
    public class DividerItem extends BadgeRowItem {
    }

    /**
     * Base row type; as used directly it holds up to three badges for one line.
     */
    public class BadgeRowItem {
        public BadgeV2 leftBadge, middleBadge, rightBadge;

        public BadgeRowItem() {
        }

        public BadgeRowItem(BadgeV2 leftBadge, BadgeV2 middleBadge, BadgeV2 rightBadge) {
            this.leftBadge = leftBadge;
            this.middleBadge = middleBadge;
            this.rightBadge = rightBadge;
        }
    }

    /**
     * 10km跑提示
     */
    public class FooterItem extends BadgeRowItem {
        public String footerText;

        public FooterItem(String footerText) {
            this.footerText = footerText;
        }
    }

    /**
     * Must be set before bindItems to receive the loaded or empty callback for that bind.
     */
    public void setListener(OnBadgesSetListener listener) {
        this.listener = listener;
    }

    public interface OnBadgesSetListener {
        void onBadgesLoaded(List<BadgeV2> badges);
        void onBadgesEmpty();
    }

    /**
     * position is an index into the adapter's flat badge list, not a RecyclerView position.
     */
    public interface OnBadgeClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Opens the badge page: acquired badges open the list of all acquired badges at the tapped
     * one, unacquired ones open alone.
     */
    public class DefaultBadgeClickListener implements OnBadgeClickListener {
        @Override
        public void onItemClick(View view, int position) {
            BadgeV2 badge = badges.get(position);
            Uri uri;
            if (badge.isAcquire()) {// 已获得徽章
                List<Integer> badgeIds = new ArrayList<>();
                // Keeps only acquired ids, in flat-list order.
                for (BadgeV2 b : badges) {
                    if (b.isAcquire()) {// 加入已获得的徽章
                        badgeIds.add(b.getBadgeId());
                    }
                }
                int indexOfAcquiredBadges = 0;
                // The last match wins; e.g. acquired ids [5, 9, 12] and tapped id 9 give index 1.
                for (int i = 0; i < badgeIds.size(); i++) {// 当前徽章在已获得徽章中的位置
                    if (badge.getBadgeId() == badgeIds.get(i)) {
                        indexOfAcquiredBadges = i;
                    }
                }
                uri = BadgeLinks.buildBadgeUriWithPosition(uid, badgeIds, 0, indexOfAcquiredBadges);
            } else {// 未获得，只显示当前一个徽章
                uri = BadgeLinks.buildBadgeUriWithPosition(uid, Arrays.asList(badge.getBadgeId()), 0, 0);
            }

            // From an Activity the page is started for a result with request code 1; other
            // contexts use a plain start.
            if (view.getContext() instanceof Activity) {
                GRouter.getInstance()
                        .startActivityForResult((Activity) view.getContext(), uri.toString(), 1);
            } else {
                GRouter.getInstance().startActivity(view.getContext(), uri.toString());
            }
        }
    }

}
