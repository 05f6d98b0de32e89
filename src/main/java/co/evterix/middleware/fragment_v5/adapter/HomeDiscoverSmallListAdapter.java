/*
 * Shows a row of module entries, each with an icon, a name and an optional new badge, ordered by
 * each entry's order id. Icon size and spacing scale with screen width from a 375-wide design, and
 * entries get larger when the list has fewer than five. VH extends BigSmallListBaseVH and calls
 * loadIcon to show the icon and openModule on a tap. The race entry is stopped by
 * VisitorCheckHelper first, and only the shoeStore entry can show the badge.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.bean.FindingModule;
import co.evterix.app.helper.VisitorCheckHelper;
import co.evterix.middleware.R;

import com.facebook.drawee.view.SimpleDraweeView;

import common.base.core.manager.RedDotManager;
import app.util2.ScreenUtils;
import app.shoe.dao.StartingShoeTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：列表适配器
 */
public class HomeDiscoverSmallListAdapter extends RecyclerView.Adapter<HomeDiscoverSmallListAdapter.VH> {

    public List<FindingModule> items = new ArrayList<>();

    public FindingModule getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindModule(getItem(position));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(parent);
    }

    /**
     * Sorts the caller's list in place, largest getOrderById first, then keeps that same list. For
     * order ids 1, 5 and 3 the row shows 5, 3, 1. The list must not be null.
     */
    public void setItems(List<FindingModule> items) {
        Collections.sort(items, (o1, o2) -> {
            return -(o1.getOrderById() - o2.getOrderById());
        });
        this.items = items;
        notifyDataSetChanged();
    }

    public class VH extends BigSmallListBaseVH {
        @BindView(R.id.iv_icon)
        public SimpleDraweeView iv_icon;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.iv_new)
        public ImageView iv_new;

        /**
         * The entry last passed to bindModule; onItemClick acts on it, so a click always targets
         * the current binding.
         */
        public FindingModule module;
        public RedDotManager helper;
        /**
         * Each holder creates its own tracker; bindModule asks it whether the shoeStore badge
         * should show.
         */
        public StartingShoeTracker newFlagHelper;

        public VH(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_discover_small, parent, false));
            ButterKnife.bind(this, itemView);
            helper = RedDotManager.getInstance();
            newFlagHelper = new StartingShoeTracker();
        }

        public void bindModule(FindingModule module) {
            this.module = module;
            int position = getAdapterPosition();

            int iconWidth, leftMargin;

            // Sizes are scaled from a 375-wide design; fewer than five items get larger icons
            if (items.size() < 5) {
                // On a 1080-pixel-wide screen with four entries the scale is 1080 / 375 = 2.88,
                // giving an icon of 184.32, cast down to 184 pixels, and a margin of 83.52, cast
                // down to 83.
                iconWidth = (int) (ScreenUtils.getScreenWidth(itemView.getContext()) / 375f * 64);
                leftMargin = (int) (ScreenUtils.getScreenWidth(itemView.getContext()) / 375f * 29);
            }
            else {
                // With five or more entries on the same 1080-pixel screen the icon is 2.88 * 56.5
                // = 162.72, cast down to 162, and the margin is 2.88 * 25.375 = 73.08, cast down
                // to 73.
                iconWidth = (int) (ScreenUtils.getScreenWidth(itemView.getContext()) / 375f * 56.5);
                leftMargin = (int) (ScreenUtils.getScreenWidth(itemView.getContext()) / 375f * 25.375);
            }
            tv_name.setTextSize(14);

            // Width and height get the same value so the icon stays square.
            iv_icon.getLayoutParams().width = iconWidth;
            iv_icon.getLayoutParams().height = iconWidth;

            ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            itemLayoutParams.leftMargin = leftMargin;
            // The right margin is reset before the edge checks because a recycled holder keeps the
            // params of its previous position.
            itemLayoutParams.rightMargin = 0;

            // The first entry's scaled left margin is replaced by 16dp, and the last entry gets
            // 16dp on the right. In a single-entry list only the first branch runs, so that entry
            // gets no right margin.
            if (position == 0) {
                itemLayoutParams.leftMargin = ScreenUtils.dpToPx(16);
            } else if (position == getItemCount() - 1) {
                itemLayoutParams.rightMargin = ScreenUtils.dpToPx(16);
            }

            tv_name.setText(module.getFindName());
            // The badge shows only for the shoeStore entry and only when the tracker agrees; every
            // other entry hides it, which also clears a badge left on a recycled view.
            if ("shoeStore".equals(module.getCode()) && newFlagHelper.shouldShowNew()) {
                iv_new.setVisibility(View.VISIBLE);
            } else {
                iv_new.setVisibility(View.GONE);
            }
            loadIcon(module, iv_icon);
        }

        @OnClick(R.id.itemView)
        public void onItemClick(View v) {
            // For the race entry, a true result from checkVisitorLogin ends the click before the
            // module opens or the badge is hidden.
            if ("race".equals(module.getCode()) && VisitorCheckHelper.checkVisitorLogin(v.getContext())) {
                return;
            }
            openModule(v, module, 0);
            // Hiding the badge here touches only this view; the next bind asks the tracker again.
            iv_new.setVisibility(View.GONE);
        }

    }
}
