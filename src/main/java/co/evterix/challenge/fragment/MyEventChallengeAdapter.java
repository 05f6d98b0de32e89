/*
 * Shows the user's own challenges as list rows. The adapter supplies the row layout and a key per
 * item, and for each row wraps the row view in a fresh holder that binds one challenge entity. The
 * entity's activity status (0, 1, 2) and the user's join status pick the remaining-time text, the
 * status label and a success or failure cover over the picture. Every row shares one picture size,
 * computed once per adapter from the screen width, and tapping the picture opens the challenge
 * detail screen and records an analytics click.
 */
package co.evterix.challenge.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.challenge.R;
import co.evterix.challenge.R2;
import com.grouter.GRouter;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.adapter.BaseListAdapter;
import app.upload.ImageUrlUtils;
import app.util2.DateFormatter;
import app.util2.ScreenUtils;

public class MyEventChallengeAdapter extends BaseListAdapter<ChallengeEventEntity> {
    /**
     * Field initializers run right after super(context) returns, so getContext2() is read then.
     * The width is the screen width minus the left padding counted on both sides, e.g. 1080 - 2*30
     * = 1020 pixels.
     */
    private final int itemWidth = (int) (ScreenUtils.getScreenWidth(getContext2())
            - getContext2().getResources().getDimension(R.dimen.challenge_list_item_padding_left) * 2);

    /**
     * Keeps the picture at a 331.2:690 ratio; a width of 1020 gives 1020*331.2/690 = 489.6, cut to
     * 489 by the int cast.
     */
    private final int itemHeight = (int) (itemWidth * 331.2 / 690.0);
    private final RelativeLayout.LayoutParams itemLayoutParams;

    public MyEventChallengeAdapter(Context context) {
        super(context);
        // This one LayoutParams object is handed to every holder and set on two views per row, so
        // all rows share it; changing it resizes every row.
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.challenge_list_activity_item;
    }

    /**
     * A new holder is built over convertView on every call and bound at once, so nothing carries
     * between binds except the views themselves; bindItem therefore resets the view states it
     * changes. The returned view is convertView itself.
     */
    @Override
    public View bindView(int position, View convertView, BaseViewHolder2 holder, ViewGroup parent) {
        ChallengeEventEntity entity = getItem(position);
        new VH((ViewGroup) convertView, itemLayoutParams)
                .bindItem(entity, position);
        return convertView;
    }

    @Override
    public Long getKey(ChallengeEventEntity item) {
        // The challenge id, widened to long and boxed, is the item's key.
        return (long) item.getChallengeId();
    }

    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R2.id.simpledraweeview_challenge_item_pic)
        public SimpleDraweeView simpledraweeviewChallengeItemPic;
        @BindView(R2.id.tv_challenge_event_statu)
        public TextView tvChallengeEventStatu;
        @BindView(R2.id.tv_challenge_apply_time)
        public TextView tvChallengeApplyTime;
        @BindView(R2.id.tv_challenge_event_rest_day)
        public TextView tvChallengeEventRestDay;
        @BindView(R2.id.tv_challenge_event_content)
        public TextView tvChallengeEventContent;
        @BindView(R2.id.tv_challenge_event_people)
        public TextView tvChallengeEventPeople;
        @BindView(R2.id.tv_challenge_item_new)
        public ImageView tvChallengeEventNew;
        @BindView(R2.id.imageview_challenge_pic_cover_ico)
        public ImageView imgChallengeItemPicCover;
        @BindView(R2.id.relativelayout_challenge_pic_cover_bg)
        public RelativeLayout relativelayoutItemPicCoverBg;
        @BindView(R2.id.progress_challenge_list)
        public ProgressBar mProgressBarChallenge;
        @BindView(R2.id.layout_challenge_even_progress)
        public LinearLayout layout_progress;
        @BindView(R2.id.tv_challenge_progress)
        public TextView tv_progress;
        @BindView(R2.id.line_challenge_list)
        public View line_challenge_list;
        public RelativeLayout.LayoutParams itemLayoutParams;

        public VH(ViewGroup view, RelativeLayout.LayoutParams itemLayoutParams) {
            super(view);
            // Must run before bindItem, which reads the bound fields; a missing view throws here.
            ButterKnife.bind(this, view);
            this.itemLayoutParams = itemLayoutParams;
        }

        /**
         * Resets the divider, cover and status label first, then lets the status switch fill in
         * what applies. An activity status other than 0, 1 or 2 takes no branch, so such rows show
         * only the reset values plus the common part after the switch.
         */
        public void bindItem(final ChallengeEventEntity entity, int position) {
            Context context = itemView.getContext();
            line_challenge_list.setVisibility(View.GONE);
            int statu = entity.getActivityStatus();
            simpledraweeviewChallengeItemPic.setLayoutParams(itemLayoutParams);
            relativelayoutItemPicCoverBg.setLayoutParams(itemLayoutParams);
            simpledraweeviewChallengeItemPic.setImageURI(ImageUrlUtils.appendThumbVersion(entity.getImageCover(), "!/compress/true/rotate/auto/format/webp/quality/90"));
            tvChallengeEventContent.setText(entity.getTitle());
            relativelayoutItemPicCoverBg.setVisibility(View.GONE);
            // The status label starts empty. Only a running challenge fills it.
            tvChallengeEventStatu.setText("");
            switch (statu) {
                case 0:
                    // Divides timeLeft by 24*60*60, treating it as seconds, so 172800 shows as "2"
                    // in the not-started text.
                    tvChallengeEventRestDay.setText(String.format(context.getString(R.string.challenge_list_item_unstart_challenge_rest_time), String.valueOf(entity.getTimeLeft() / (24 * 60 * 60))));
                    // An open status of 0 shows the new badge; any other value hides it.
                    if (entity.getChallengeOpenStatu() == 0) {
                        tvChallengeEventNew.setVisibility(View.VISIBLE);
                    } else {
                        tvChallengeEventNew.setVisibility(View.GONE);
                    }
                    break;
                case 1: //挑战中
                    /*参加状态：1-已参加；-1-失败；2-完成*/
                    int signStatus2 = entity.getUserJoinStatus();
                    tvChallengeEventStatu.setTextColor(Color.parseColor("#DB414A"));
                    tvChallengeEventStatu.setText(context.getString(R.string.challenge_list_item_challenging));
                    tvChallengeEventRestDay.setText(String.format(context.getString(R.string.challenge_list_item_doing_challenge_rest_day), String.valueOf(entity.getTimeLeft() / (24 * 60 * 60))));
                    // A joined user (1) sees the progress bar and a completed user (2) gets the
                    // success cover; other values leave the cover hidden from the reset above.
                    if (signStatus2 == 1) {
                        mProgressBarChallenge.setVisibility(View.VISIBLE);
                        mProgressBarChallenge.setProgress(entity.getUserChallengeProgress());
                    } else if (signStatus2 == 2) {
                        relativelayoutItemPicCoverBg.setBackgroundResource(R.drawable.shape_challenge_success_bg);
                        imgChallengeItemPicCover.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_challenge_complete));
                        relativelayoutItemPicCoverBg.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2: //挑战结束
                    tvChallengeEventRestDay.setText(context.getString(R.string.challenge_list_item_challenge_over));
                    tvChallengeEventNew.setVisibility(View.GONE);
                    tvChallengeEventPeople.setVisibility(View.GONE);
                    int signStatus3 = entity.getUserJoinStatus();
                    // Hidden again before a cover is chosen, so only a failed (-1) or completed
                    // (2) result shows one.
                    relativelayoutItemPicCoverBg.setVisibility(View.GONE);
                    if (signStatus3 == -1) {
                        relativelayoutItemPicCoverBg.setBackgroundColor(context.getResources().getColor(R.color.challenge_fail_cover_bg_color));
                        imgChallengeItemPicCover.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_challenge_fail));
                        relativelayoutItemPicCoverBg.setVisibility(View.VISIBLE);
                    } else if (signStatus3 == 2) {
                        relativelayoutItemPicCoverBg.setBackgroundResource(R.drawable.shape_challenge_success_bg);
                        imgChallengeItemPicCover.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_challenge_complete));
                        relativelayoutItemPicCoverBg.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // joinTime is in seconds and the formatter takes milliseconds, so 1700000000 becomes
            // 1700000000000. A zero or negative time clears the text.
            if (entity.getJoinTime() > 0) {
                tvChallengeApplyTime.setText(String.format(context.getResources().getString(R.string.challenge_apply_time), DateFormatter.formatDate(entity.getJoinTime() * 1000)));
            } else {
                tvChallengeApplyTime.setText("");
            }
            // The listener captures entity and position from this bind; a new listener is set on
            // each bind, so a recycled row reports its current item.
            simpledraweeviewChallengeItemPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail screen is opened by route name and receives only the challenge
                    // id, under "challenge_id".
                    bundle.putInt("challenge_id", entity.getChallengeId());
                    GRouter.getInstance().activityBuilder("ChallengeDetailActivity").putAll(bundle).start(context);
                    // The position is reported 1-based, so the first row sends 1.
                    AnalyticsManager.appClick("我的活动-挑战列表-挑战", entity.getChallengeId() + "", entity.getTitle(), position + 1, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Runs for every status: the progress row is always visible, the text shows the
            // display value with a percent sign, and the bar takes the numeric progress.
            layout_progress.setVisibility(View.VISIBLE);
            tv_progress.setText(entity.getUserChallengeProgressShow() + "%");
            mProgressBarChallenge.setProgress(entity.getUserChallengeProgress());
            tvChallengeEventPeople.setVisibility(View.GONE);  //不显示这个标签
            // Runs after the switch, so both the people label and the new badge end up hidden
            // whatever a branch set.
            tvChallengeEventNew.setVisibility(View.GONE);
        }
    }
}
