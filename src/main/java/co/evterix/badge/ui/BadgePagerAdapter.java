/*
 * Supplies a ViewPager with one BadgesRecyclerView page per badge category. updateData builds the
 * page views and their BadgesAdapterV2 instances once, while no pages exist, then stores the full
 * badge list and asks the pager to redraw. instantiateItem filters the stored badges down to the
 * page's category, pushes them into that page's adapter and attaches the view. Each page is keyed
 * by its Integer position, which isViewFromObject parses back to find the matching view.
 */
package co.evterix.badge.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.widget.BadgesRecyclerView;

import app.core.LoginUserHolder;
import badge.util.BadgeFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 徽章墙 viewpager adapter
 */
public class BadgePagerAdapter extends PagerAdapter {
    public List<BadgeV2> badges = new ArrayList<>();
    /**
     * Parallel arrays indexed by page position; they start empty, so getCount is 0 until the first
     * updateData.
     */
    public BadgeType[] badgeTypes = new BadgeType[0];
    public BadgesAdapterV2[] adapters = new BadgesAdapterV2[0];
    public BadgesRecyclerView[] recyclerViews = new BadgesRecyclerView[0];
    public int uid;
    public boolean isSelf;

    public BadgePagerAdapter(int uid) {
        this.uid = uid;
        // Compared against the logged-in user, so only the owner's wall can show new-badge
        // markers.
        this.isSelf = uid == LoginUserHolder.getInstance().getUid();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(recyclerViews[position]);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate the pages,
        // which is how new badges reach each page's adapter.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * 初始化数据
     *
     * @param badgeTypes 分类
     * @param badges     徽章
     */
    public void updateData(Context context, List<BadgeType> badgeTypes, List<BadgeV2> badges) {
        this.badges = badges;
        // Views and adapters are built only on the first call; later calls keep the first category
        // list and only replace the badge list.
        if (recyclerViews.length == 0) {
            int count = badgeTypes.size();
            this.badgeTypes = badgeTypes.toArray(new BadgeType[]{});
            this.adapters = new BadgesAdapterV2[count];
            this.recyclerViews = new BadgesRecyclerView[count];
            for (int i = 0; i < count; i++) {
                recyclerViews[i] = new BadgesRecyclerView(context);
            }

            for (int i = 0; i < count; i++) {
                BadgeType type = this.badgeTypes[i];
                // 只有自己的徽章墙显示新徽章标记，类型 4 和 6 除外
                boolean isShowNewTag = isSelf && type.getBadgeType() != 4 && type.getBadgeType() != 6;
                adapters[i] = new BadgesAdapterV2(uid, isShowNewTag, badgeTypes.get(i).getBadgeTypeName());
                recyclerViews[i].setAdapter(adapters[i]);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return badgeTypes.length;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        try {
            // The key is the Integer returned by instantiateItem, e.g. position 2 gives "2", which
            // maps back to recyclerViews[2]; a non-numeric key is reported and treated as no
            // match.
            int position = Integer.parseInt(object.toString());
            return view == recyclerViews[position];
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
        }
        return false;
    }

    /**
     * @param container 容器，就是viewPager
     * @param position  当前要显示条目的位置
     * @return 条目的位置，作为该条目的 key
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BadgeType type = badgeTypes[position];
        // filter
        List<BadgeV2> data = BadgeFilters.filterByType(type.getBadgeType(), badges);
        // Checked against all badges, not just this category's, so the footer rule can see a badge
        // from another page.
        boolean hasGet10KM = BadgeFilters.hasAcquiredSpecialBadge(badges);
        // update UI
        adapters[position].bindItems(uid, type, data, hasGet10KM);
        container.addView(recyclerViews[position]);
        // The position itself is the page key that isViewFromObject expects.
        return position;
    }
}
