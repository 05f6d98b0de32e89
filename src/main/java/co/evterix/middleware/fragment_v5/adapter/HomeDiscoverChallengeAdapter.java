/*
 * Feeds a list of challenge events into a RecyclerView. setChallenges swaps in a list and
 * refreshes, onCreateViewHolder inflates a row whose views ButterKnife looks up, and
 * onBindViewHolder hands the event at each position to VH.bind. bind fills the cover, title and
 * join count, then sets edge margins from the row's adapter position so the first and last rows
 * get wider outer gaps. A tap reports an analytics click and opens the challenge by id through the
 * router.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.middleware.R;

import app.upload.ImageUrlUtils;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.grouter.GRouter;

import java.util.ArrayList;
import java.util.List;

public class HomeDiscoverChallengeAdapter extends RecyclerView.Adapter<HomeDiscoverChallengeAdapter.VH>{

    public RecyclerView recyclerView;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives; setChallenges replaces it rather
     * than copying into it.
     */
    public List<ChallengeEventEntity> challenges = new ArrayList<>();

    private int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public HomeDiscoverChallengeAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public ChallengeEventEntity getChallenge(int position) {
        return challenges.get(position);
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDiscoverChallengeAdapter.VH vh, int position) {
        ChallengeEventEntity challenge = getChallenge(position);
        vh.bind(challenge);
    }

    @NonNull
    @Override
    public HomeDiscoverChallengeAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(parent);
    }

    /**
     * Keeps the caller's list by reference, so later edits to it appear only after another notify.
     */
    public void setChallenges(List<ChallengeEventEntity> challenges) {
        this.challenges = challenges;
        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) so bind can reach the adapter's getItemCount and dpToPx.
     */
    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        public SimpleDraweeView iv_cover;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_apply_count)
        public TextView tv_apply_count;

        public ChallengeEventEntity challenge;

        public VH(ViewGroup parent) {
            // Inflating against the parent with attachToRoot false gives the row the
            // RecyclerView's margin-capable layout params, which bind later casts; RecyclerView
            // attaches the view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_challenge, parent, false));
            ButterKnife.bind(this, this.itemView);
        }

        public void bind(ChallengeEventEntity entity) {
            // Kept so the click handler knows which challenge this row currently shows.
            challenge = entity;

            String url = ImageUrlUtils.appendThumbVersion(entity.getImageCover(), "!/fw/720/compress/true/rotate/auto/format/webp/quality/90");
            iv_cover.setImageURI(url);
            tv_title.setText(entity.getTitle());
            tv_apply_count.setText(ResourceUtils.getString(R.string.tab_discover_item_challenge_join_count, entity.getJoinCount()));

            // With three rows: position 0 gets left 16dp and right 0, position 1 left 12dp and
            // right 0, position 2 left 12dp and right 16dp. A single row gets 16dp on both sides.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if(getAdapterPosition() == 0) {
                params.leftMargin = dpToPx(16);
            } else {
                params.leftMargin = dpToPx(12);
            }

            if(getAdapterPosition() == getItemCount() - 1){
                params.rightMargin = dpToPx(16);
            }else{
                params.rightMargin = 0;
            }
        }

        @OnClick(R.id.itemView)
        public void onItemClick(View v) {
            if(challenge != null) {
                // Position is reported 1-based, so the first row logs 1.
                AnalyticsManager.appClick("广场-一起来挑战", String.valueOf(challenge.getChallengeId()), challenge.getTitle(), getAdapterPosition() + 1, "");
            }
            GRouter.getInstance().startActivity(v.getContext(), "priradex://challenge?cid=" + challenge.getChallengeId());
        }
    }
}
