/*
 * Feeds a RecyclerView the monthly check-in ranking taken from a MonthCheckInListBean. The
 * constructor copies the ranking list and the current user's entry once. When that entry has a
 * check-in count above zero, it takes position 0 and every list entry shifts down one place.
 * getItemCount and onBindViewHolder both depend on that one-row offset, and both kinds of row
 * share one inflated layout.
 */
package co.evterix.solnolio.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.bean.User;
import co.evterix.app.lisenter.UserOnClickListener;
import co.evterix.base.utils.PriradexExtention;
import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.base.widget.VipUserNickNameView;
import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.MonthCheckInListBean;
import co.evterix.solnolio.bean.SolnoLioRank;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import java.util.List;

/**
 * 排名adapter
 */
public class SolnoLioRankAdapter extends RecyclerView.Adapter<SolnoLioRankAdapter.RankHolder> {

    /**
     * Ranking entries in display order, so index i is shown as rank i + 1. This stays null when
     * the bean is null, which makes the list empty.
     */
    private List<SolnoLioRank> ranks;
    /**
     * Set only in the constructor. When true, it adds the extra leading row for the current user.
     */
    private boolean hasUserRank;
    private MonthCheckInListBean.UserRank userRank;

    public SolnoLioRankAdapter(MonthCheckInListBean monthCheckInListBean) {
        if (monthCheckInListBean != null) {
            this.ranks = monthCheckInListBean.getRankingList();
            this.userRank = monthCheckInListBean.getUserRank();
        }
        // 是否有当前用户合法排名
        if (userRank != null && userRank.getCheckinCount() > 0) {
            hasUserRank = true;
        }
    }

    @Override
    public int getItemCount() {
        // With a user row and five ranks this returns 6. When ranks is null the count is 0 even if
        // hasUserRank is true, so the user row never appears without a list.
        return ranks == null ? 0 : (hasUserRank ? ranks.size() + 1 : ranks.size());
    }

    @Override
    public void onBindViewHolder(RankHolder holder, int pos) {
        // 当前用户排名项放在第一位
        if (hasUserRank && pos == 0) {
            holder.itemView.setBackgroundColor(PriradexExtention.getAttrColor(holder.itemView.getContext(), R.attr.BackgroundPrimary));
            holder.ivChampion.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so this row keeps the rank column's space.
            holder.tvRank.setVisibility(View.INVISIBLE);
            User user = new User();
            user.setVerType(userRank.getVerType());
            user.setFaceurl(userRank.getFaceurl());
            user.setNick(userRank.getNick());
            user.setVipMemberState(userRank.getVipMemberState());
            holder.ivHead.setUserHead(user, ScreenUtils.dpToPx(40.0F));
            holder.tvName.setUserNick(user, ScreenUtils.dpToPx(16.0F));
            // Shows the rank carried by userRank, for example 第12名, not this row's position.
            holder.tvMyRank.setText("第" + userRank.getRank() + "名");
            holder.tvMyRank.setVisibility(View.VISIBLE);
            holder.tvCheckInCount.setText(String.valueOf(userRank.getCheckinCount()));
            holder.itemView.setClickable(false);
        } else {
            if (hasUserRank) {
                // Undoes the user row's offset: with a user row, adapter position 1 becomes ranks
                // index 0.
                pos--;
            }
            SolnoLioRank solnoLioRank = ranks.get(pos);
            holder.itemView.setBackgroundColor(PriradexExtention.getAttrColor(holder.itemView.getContext(), R.attr.BackgroundPrimary));
            // Holders are reused across both branches, so this branch resets what the user row
            // changed: tvMyRank is hidden, tvRank is shown again and the champion badge is set
            // below.
            holder.tvMyRank.setVisibility(View.GONE);
            holder.tvRank.setText(String.valueOf(pos + 1));
            // Indexes 0 to 2, shown as ranks 1 to 3, get the highlight colour. Index 3, shown as
            // 4, gets the theme text colour.
            if (pos < 3) {
                holder.tvRank.setTextColor(ResourceUtils.getColor(R.color.color_FE3162));
            } else {
                holder.tvRank.setTextColor(PriradexExtention.getAttrColor(holder.itemView.getContext(), R.attr.TextPrimary));
            }
            holder.tvRank.setVisibility(View.VISIBLE);
            User user = new User();
            user.setFaceurl(solnoLioRank.getFaceurl());
            user.setVerType(solnoLioRank.getVerType());
            user.setNick(solnoLioRank.getNick());
            user.setVipMemberState(solnoLioRank.getVipMemberState());
            holder.ivHead.setUserHead(user, ScreenUtils.dpToPx(40.0F));
            if (pos == 0) {
                holder.ivChampion.setVisibility(View.VISIBLE);
            } else {
                holder.ivChampion.setVisibility(View.GONE);
            }
            holder.tvName.setUserNick(user, ScreenUtils.dpToPx(16.0F));
            holder.tvCheckInCount.setText(String.valueOf(solnoLioRank.getCheckinCount()));
            holder.tvCheckInCount.setVisibility(View.VISIBLE);
            // Captures this entry's uid and passes it to UserOnClickListener with the row view,
            // then reports the click to the analytics SDK.
            holder.itemView.setOnClickListener(v -> {
                new UserOnClickListener(solnoLioRank.getUid()).onClick(holder.itemView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_solnolio_rank, parent, false);
        return new RankHolder(itemView);
    }

    /**
     * The holder is non-static, so it keeps a reference to the adapter. ButterKnife.bind fills its
     * public fields, and onBindViewHolder reads them directly.
     */
    public class RankHolder extends RecyclerView.ViewHolder {

        @BindView(7028)
        public TextView tvRank;
        @BindView(5669)
        public VipUserHeadViewV2 ivHead;
        @BindView(5662)
        public ImageView ivChampion;
        @BindView(7021)
        public VipUserNickNameView tvName;
        @BindView(7020)
        public TextView tvMyRank;
        @BindView(7003)
        public TextView tvCheckInCount;
        public RankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
