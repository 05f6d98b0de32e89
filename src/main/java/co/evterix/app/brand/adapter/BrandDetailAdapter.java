/*
 * Merges several child adapters into one brand detail list. The first row is a brand header, and
 * the shoe grid can sit beside other child adapters. The setters store header data and refresh
 * position 0. onBindViewHolder pushes all stored values into the header holder at once. isGridItem
 * tells the layout manager and the item decoration which positions hold shoe grid items, meaning
 * shoe rows other than header and footer. Builder2 collects child adapters with a full-span flag
 * for each one.
 */
package co.evterix.app.brand.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.R;
import co.evterix.app.bean.follow.FollowTotal;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.bean.user.UserDetailV2;
import co.evterix.app.brand.bean.MemberCardInfo;
import co.evterix.feed.bean.brand.Brand;
import co.evterix.shoe.adapter.BrandShoesAdapter;

/**
 * 品牌详情 RecyclerView Adapter
 */
public class BrandDetailAdapter extends MultiAdapter {
    /**
     * Latest header data. Each setter overwrites a field only with a usable value, so earlier data
     * survives null input.
     */
    private Brand brand;
    private FollowTotal followTotal;
    private MemberCardInfo memberCardInfo;
    private OLMarathonV2 marathon;
    private int uid;
    private UserDetailV2 userDetail;

    public BrandDetailAdapter(Builder2 builder) {
        super(builder);
    }

    /**
     * 判断是否是网格中的数据
     * @param position RecyclerView中数据位置
     */
    public boolean isGridItem(int position) {
        // Maps a flat list position to the child adapter that owns it and to the index inside that
        // child.
        RecyclerView.Adapter adapter = getAdapterForPosition(position);
        int j = getChildPosition(position);

        if (adapter instanceof BrandShoesAdapter) {
            BrandShoesAdapter shoesAdapter = (BrandShoesAdapter) adapter;

            // A shoe adapter's own header and footer rows fill the whole width; every other shoe
            // item is a grid cell.
            if ((shoesAdapter.getItem(j) instanceof BrandShoesAdapter.HeaderItem)
                    || shoesAdapter.getItem(j) instanceof BrandShoesAdapter.FooterItem) {
                return false;
            }

            return true;
        }

        return false;
    }

    public void insertAdapter(RecyclerView.Adapter adapter, int position) {
        builder.insertAdapter(adapter, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header holder is bound from adapter fields and not from the position. Fields that
        // are still null are passed through as null.
        boolean isBrandHeaderViewHolder = holder instanceof BrandHeaderVH;
        if (isBrandHeaderViewHolder) {
            BrandHeaderVH headerVH = (BrandHeaderVH) holder;
            headerVH.setUid(uid);
            headerVH.bindMemberCard(memberCardInfo);
            headerVH.bindFollowTotal(followTotal);
            headerVH.bindBrand(brand);
            headerVH.bindUserDetail(userDetail);
            headerVH.bindMarathon(marathon);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type -1314 is mapped to the brand header layout; every other type falls through to
        // the parent's child adapters.
        if (viewType == -1314) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_header, parent, false);
            return new BrandHeaderVH(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 设置品牌信息
     * @param brand 品牌信息
     */
    public void setBrand(Brand brand) {
        // A null brand keeps the previous one.
        if (brand == null) return;
        this.brand = brand;
        // Refreshes only position 0, which assumes the header is the first row.
        notifyItemChanged(0);
    }

    /**
     * 设置关注数量
     * @param followTotal 关注数量
     */
    public void setFollowTotal(FollowTotal followTotal) {
        if (followTotal == null) return;
        this.followTotal = followTotal;
        notifyItemChanged(0);
    }

    /**
     * 设置会员卡信息
     * @param memberCardInfo 会员卡信息
     */
    public void setMemberCardInfo(MemberCardInfo memberCardInfo) {
        // A card with id 0 counts as absent and does not replace a stored card.
        if (memberCardInfo == null || memberCardInfo.getId() == 0) {
            return;
        }

        this.memberCardInfo = memberCardInfo;
        notifyItemChanged(0);
    }

    /**
     * 设置最近参赛信息
     * @param marathon 最近参赛
     */
    public void setMarathon(OLMarathonV2 marathon) {
        if (marathon == null) return;
        this.marathon = marathon;
        notifyItemChanged(0);
    }

    /**
     * 设置 UID
     * @param uid uid
     */
    public void setUid(int uid) {
        // No refresh happens here, so the new uid reaches the header only on its next bind.
        this.uid = uid;
    }

    /**
     * 设置用户信息
     * @param userDetail 用户信息
     */
    public void setUserDetail(UserDetailV2 userDetail) {
        if (userDetail == null) return;
        this.userDetail = userDetail;
        notifyItemChanged(0);
    }

    public static class Builder2 extends MultiAdapter.Builder2 {
        public Builder2() {
            super();
        }

        public BrandDetailAdapter build() {
            return new BrandDetailAdapter(this);
        }

        @Override
        public Builder2 setHasHeader(boolean hasHeader) {
            super.setHasHeader(hasHeader);
            return this;
        }

        @Override
        public Builder2 addAdapter(@NonNull RecyclerView.Adapter adapter) {
            // A plain add marks the adapter as full span (true).
            adapters.add(adapter);
            fullSpanMap.put(adapter, true);
            return this;
        }

        @Override
        public Builder2 addAdapterWithFullSpan(@NonNull RecyclerView.Adapter adapter, boolean isGridSpan) {
            adapters.add(adapter);
            // Unlike addAdapter, the caller chooses the span flag.
            fullSpanMap.put(adapter, isGridSpan);
            return this;
        }
    }
}
