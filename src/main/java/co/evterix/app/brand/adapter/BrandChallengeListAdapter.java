/*
 * Shows a brand's challenges as rows in a recycler list. The adapter inflates one row layout per
 * item and casts each item to ChallengeEventEntity. It then hands the entity to a ChallengeHolder,
 * which fills the cover image, title, join count, status and remaining time. ChallengeUiUtil
 * formats the status and remaining time. A tap on the cover opens the challenge detail screen for
 * the entity the holder last bound. The holder computes a fixed cover size once in its constructor
 * and reuses it on every bind.
 */
package co.evterix.app.brand.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grouter.GRouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.R;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import app.util2.AppContext;
import java.text.DecimalFormat;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;
import app.challenge.ui.ChallengeUiUtil;

public class BrandChallengeListAdapter extends BaseBrandListAdapter {

    public BrandChallengeListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItemHolder(ListRecyclerViewAdapter.BaseViewHolder holder, int position) {
        // Every item in the list must be a ChallengeEventEntity, and every holder must come from
        // createItemHolder; otherwise these casts throw ClassCastException.
        ChallengeEventEntity e = (ChallengeEventEntity)items.get(position);
        ChallengeHolder  challengeHolder = (ChallengeHolder) holder;
        challengeHolder.bind(e);
    }

    @Override
    public ListRecyclerViewAdapter.BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false applies the parent's layout params without adding
        // the row to it; the recycler adds the row itself.
        return new ChallengeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_list_activity_item, parent, false));
    }

    public class ChallengeHolder extends ListRecyclerViewAdapter.BaseViewHolder {

        @BindView(R.id.simpledraweeview_challenge_item_pic)
        public SimpleDraweeView simpledraweeviewChallengeItemPic;
        @BindView(R.id.tv_challenge_event_statu)
        public TextView tvChallengeEventStatu;
        @BindView(R.id.tv_challenge_apply_time)
        public TextView tvChallengeApplyTime;
        @BindView(R.id.tv_challenge_event_rest_day)
        public TextView tvChallengeEventRestDay;
        @BindView(R.id.tv_challenge_event_content)
        public TextView tvChallengeEventContent;
        @BindView(R.id.tv_challenge_event_people)
        public TextView tvChallengeEventPeople;
        @BindView(R.id.tv_challenge_item_new)
        public ImageView tvChallengeEventNew;
        @BindView(R.id.imageview_challenge_pic_cover_ico)
        public ImageView imgChallengeItemPicCover;
        @BindView(R.id.relativelayout_challenge_pic_cover_bg)
        public RelativeLayout relativelayoutItemPicCoverBg;
        @BindView(R.id.progress_challenge_list)
        public ProgressBar mProgressBarChallenge;
        @BindView(R.id.layout_challenge_even_progress)
        public LinearLayout layout_progress;
        @BindView(R.id.tv_challenge_progress)
        public TextView tv_progress;
        @BindView(R.id.line_challenge_list)
        public View line;

        /**
         * Computed once per holder and applied to both the cover image and its overlay, so both
         * always have the same size.
         */
        private final RelativeLayout.LayoutParams coverLayoutParams;
        public ChallengeEventEntity challengeEvent;

        public ChallengeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The progress bar's range is fixed once here; the row layout is hidden in bind()
            // anyway.
            mProgressBarChallenge.setMax(360);
            // Groups thousands with commas: 12345 is shown as "12,345".
            numberFormat = new DecimalFormat(",###");

            final float MARATHON_ITEM_ALL_PADDING_LEFT_RIGHT = 2;

            // The cover width is the screen width minus the padding on both sides. For a 1080px
            // screen and a 30px padding, that is 1080 − 2·30 = 1020.
            int reqW =(int) (ScreenUtils.getScreenWidth(itemView.getContext()) - MARATHON_ITEM_ALL_PADDING_LEFT_RIGHT * AppContext.getContext().getResources().getDimension(R.dimen.challenge_list_item_padding_left));
            // Keeps a 331.2:690 aspect ratio. For the 1020 example, 1020·331.2/690 = 489.6, which
            // the int cast truncates to 489.
            int reqH = (int) (reqW * 331.2 / 690);
            coverLayoutParams = new RelativeLayout.LayoutParams(reqW, reqH);
        }

        @OnClick(R.id.simpledraweeview_challenge_item_pic)
        public void onChallengItemClick(final View v) {
            Bundle bundle = new Bundle();
            // The id comes from the entity stored by the most recent bind(), so a recycled holder
            // always opens the challenge it currently shows.
            bundle.putInt("challenge_id", challengeEvent.getChallengeId());
            GRouter.getInstance().activityBuilder("ChallengeDetailActivity").putAll(bundle).start(v.getContext());
        }

        private DecimalFormat numberFormat;

        public void bind(ChallengeEventEntity challengeEventEntity) {
            // Stored for the click handler, which has no other way to reach the row's entity.
            this.challengeEvent = challengeEventEntity;

            Context context = itemView.getContext();
            int status = challengeEventEntity.getActivityStatus();

            simpledraweeviewChallengeItemPic.setLayoutParams(coverLayoutParams);
            ImageLoader.getInstance();
            ImageLoader.display(challengeEventEntity.getImageCover(), simpledraweeviewChallengeItemPic);

            tvChallengeEventContent.setText(challengeEventEntity.getTitle());

            // The overlay is hidden on every bind because holders are recycled and may still show
            // state from an earlier row.
            relativelayoutItemPicCoverBg.setVisibility(View.GONE);
            relativelayoutItemPicCoverBg.setLayoutParams(coverLayoutParams);
            // Status 0 and 1 differ only in the string used for the join count. Status 2 hides
            // both the new badge and the people count. Any other value leaves those two views as
            // the previous binding set them.
            switch (status) {
                case 0:
                    // The new badge is visible only while the open status is 0.
                    if (challengeEventEntity.getChallengeOpenStatu() == 0) {
                        tvChallengeEventNew.setVisibility(View.VISIBLE);
                    } else {
                        tvChallengeEventNew.setVisibility(View.GONE);
                    }
                    String tip = context.getString(R.string.challenge_list_item_user_join, numberFormat.format(challengeEventEntity.getJoinCount()));
                    ChallengeUiUtil.setStatusText(context, tvChallengeEventPeople, 0, tip, null, null, R.color.challenge_item_user_count);
                    break;
                case 1:
                    if (challengeEventEntity.getChallengeOpenStatu() == 0) {
                        tvChallengeEventNew.setVisibility(View.VISIBLE);
                    } else {
                        tvChallengeEventNew.setVisibility(View.GONE);
                    }
                    String tip1 = context.getString(R.string.challenge_my_list_item_user_join, numberFormat.format(challengeEventEntity.getJoinCount()));
                    ChallengeUiUtil.setStatusText(context, tvChallengeEventPeople, 0, tip1, null, null, R.color.challenge_item_user_count);
                    break;

                case 2:
                    tvChallengeEventNew.setVisibility(View.GONE);
                    tvChallengeEventPeople.setVisibility(View.GONE);
                    break;
            }

            layout_progress.setVisibility(View.GONE);

            bindStatus(challengeEventEntity);
            // No listener is passed, so a change in remaining time is not reported back to the
            // list.
            bindRestDay(challengeEventEntity, null);
        }

        public void bindStatus(ChallengeEventEntity challengeEventEntity) {
            final Context context = itemView.getContext();
            ChallengeUiUtil.updateStatusText(context, tvChallengeEventStatu, challengeEventEntity);
        }

        public void bindRestDay(ChallengeEventEntity challengeEventEntity, ChallengeUiUtil.RestTimeListener challengeStatusChangeListener) {
            final Context context = itemView.getContext();
            ChallengeUiUtil.updateRestTime(context, tvChallengeEventRestDay, challengeEventEntity, challengeStatusChangeListener);
        }
    }
}
