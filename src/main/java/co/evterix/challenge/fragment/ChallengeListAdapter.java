/*
 * Feeds a RecyclerView from one owned list of ChallengeEventEntity rows, and each row's challenge
 * id picks its layout: -1 is a history toggle, -2 a title, -3 a loading footer, -5 a no-more
 * footer, and any other id a challenge card. onCreateViewHolder inflates by that type, and
 * onBindViewHolder fills cards through ChallengeHolder.bind and refreshes toggle rows; a payload
 * of 3 redraws only the remaining time. Tapping a card marks it opened in the database, logs the
 * click and opens the detail screen by route name. Tapping the toggle flips the adapter-wide
 * expanded flag and reports it to OnHistoryToggleListener.
 */
package co.evterix.challenge.fragment;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.challenge.R;
import com.grouter.GRouter;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity_Table;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.challenge.db.ChallengeDaoImpl;
import app.challenge.ui.ChallengeUiUtil;
import app.util2.DecimalFormatter;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import app.util2.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ChallengeListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ChallengeListAdapter";
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Owned copy of the rows. setData refills it in place, while getData and getItem hand out this
     * same list and its elements, so edits made through them show after the next notify.
     */
    private List<ChallengeEventEntity> dataList = new ArrayList<>();
    /**
     * A value of 1 shows join counts. A value of 2 shows the user's progress and the success or
     * fail overlays and hides the count and the new badge; bind compares only against 1 and 2.
     */
    private int listType;

    private int itemWidth, itemHeight;
    /**
     * One LayoutParams object is handed to every card's picture and status overlay, so they all
     * share one width and height.
     */
    private RelativeLayout.LayoutParams itemPicParams;

    /**
     * Shared by every toggle row; only ChallengeClickMoreHolder.onClick changes it.
     */
    private boolean expanded = false;
    /**
     * Formats join times as year.month.day hour:minute in the default locale and time zone.
     */
    private SimpleDateFormat dateFormat;
    private OnHistoryToggleListener moreListener;
    /**
     * Passed to ChallengeUiUtil on every remaining-time render, both for a full bind and for the
     * payload refresh.
     */
    private ChallengeUiUtil.RestTimeListener statusChangeListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnHistoryToggleListener {
        void onToggle(boolean expanded);
    }

    /**
     * The context is used only to measure the screen and read a dimension; it is not stored.
     */
    public ChallengeListAdapter(Context context, List<ChallengeEventEntity> challengeDatas, ChallengeUiUtil.RestTimeListener mChallengeStatusChangeListener, int listType) {
        this.statusChangeListener = mChallengeStatusChangeListener;
        this.listType = listType;
        setData(challengeDatas);
        // The card width is the screen width minus the left padding dimension on both sides,
        // truncated to an int.
        this.itemWidth = (int) (ScreenUtils.getScreenWidth(context) - (context.getResources().getDimension(R.dimen.challenge_list_item_padding_left) * 2));
        // The height keeps a 0.48 ratio (331.2/690): a card 990 px wide gets 990 * 331.2 / 690 =
        // 475.2, stored as 475.
        this.itemHeight = (int) (itemWidth * 331.2 / 690);
        this.itemPicParams = new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight);

        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    }

    /**
     * Copies the given rows into the owned list, so later changes to the caller's list do not
     * reach the adapter. It does not notify; resetData and the constructor's caller handle
     * redrawing.
     */
    private void setData(List<ChallengeEventEntity> challengeDatas) {
        dataList.clear();
        dataList.addAll(challengeDatas);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For the four special ids the view type is the id itself: id -2 gives type -2 (title),
        // while an id of 1024 or -7 gives -4 (card).
        int itemType;
        ChallengeEventEntity entity = dataList.get(position);
        int challengeId = entity.getChallengeId();
        // Negative ids mark special rows; every other id is a normal challenge item (-4)
        if (challengeId == -5 ||
                challengeId == -3 ||
                challengeId == -2 ||
                challengeId == -1)
            itemType = challengeId;
        else
            itemType = -4;

        return itemType;
    }

    /**
     * Appends after the current rows, after any footer row already in the list, and redraws the
     * whole list.
     */
    public void addData(List<ChallengeEventEntity> challengeEventEntities) {
        dataList.addAll(challengeEventEntities);
        notifyDataSetChanged();
    }

    public List<ChallengeEventEntity> getData() {
        return dataList;
    }

    public ChallengeEventEntity getItem(int position) {
        return dataList.get(position);
    }

    public OnHistoryToggleListener getMoreListener() {
        return moreListener;
    }

    public ChallengeUiUtil.RestTimeListener getStatusChangeListener() {
        return statusChangeListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ChallengeEventEntity challengeEventEntity = dataList.get(position);
        if (holder instanceof ChallengeHolder) {

            // The separator under a card shows only when another card follows. With types [-4, -4,
            // -1], row 0 shows it, and row 1 hides it because the toggle comes next. INVISIBLE
            // keeps the line's space, so the card's height does not change.
            if (position + 1 >= getItemCount() || getItemViewType(position + 1) != -4) {
                ((ChallengeHolder) holder).line.setVisibility(View.INVISIBLE);
            } else {
                ((ChallengeHolder) holder).line.setVisibility(View.VISIBLE);
            }

            ((ChallengeHolder) holder).bind(challengeEventEntity, itemPicParams, statusChangeListener);

            // The join time is read as seconds and scaled to milliseconds for the formatter; a
            // value of 0 or less hides the label but keeps its space.
            if (challengeEventEntity.getJoinTime() > 0) {
                ((ChallengeHolder) holder).tvChallengeApplyTime.setText(ResourceUtils.getString(R.string.challenge_apply_time, dateFormat.format(challengeEventEntity.getJoinTime() * 1000L)));
                ((ChallengeHolder) holder).tvChallengeApplyTime.setVisibility(View.VISIBLE);
            } else {
                ((ChallengeHolder) holder).tvChallengeApplyTime.setVisibility(View.INVISIBLE);
            }

        } else if (holder instanceof ChallengeClickMoreHolder) {
            ((ChallengeClickMoreHolder) holder).showState();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With no payloads the call falls through to the full bind above; with payloads only
        // ChallengeHolder rows are touched.
        if (payloads == null || payloads.size() < 1) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (holder instanceof ChallengeHolder) {

            ChallengeEventEntity challengeEventEntity = dataList.get(position);
            // Rows with a negative id are skipped even when they hold a card holder, for example
            // id -7.
            if (challengeEventEntity.getChallengeId() < 0) return;

            for (Object payload : payloads) {
                // Only the Integer payload 3 is handled, and it redraws just the remaining-time
                // text while cover, title and status stay as last bound; any other payload is
                // ignored.
                if (payload instanceof Integer && ((Integer) payload) == 3) {
                    //更新挑战状态信息

                    ((ChallengeHolder) holder).bindRestDay(challengeEventEntity, statusChangeListener);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder mViewHolder;
        // Maps the types from getItemViewType: -4 is a card, -3 a footer with spinner and loading
        // text, -1 the history toggle, -5 a footer with no-more text, and -2 or any other value
        // the plain title row.
        switch (viewType) {
            case -4:
                // Because no parent is given, the layout root's layout_* attributes are not
                // applied.
                View nomalview = mInflater.inflate(R.layout.challenge_list_activity_item, null, false);
                mViewHolder = new ChallengeHolder(nomalview);
                break;
            case -3:
                View more_view = mInflater.inflate(R.layout.layout_challenge_list_load_more, null, false);
                mViewHolder = new ChallengeMoreHolder(more_view, true);
                break;
            case -1:
                View click_more_view = mInflater.inflate(R.layout.layout_challenge_list_click_more, null, false);
                mViewHolder = new ChallengeClickMoreHolder(click_more_view);
                break;
            case -5:
                View no_more_view = mInflater.inflate(R.layout.layout_challenge_list_load_more, null, false);
                mViewHolder = new ChallengeMoreHolder(no_more_view, false);
                break;
            default://title
                View titleView = mInflater.inflate(R.layout.challenge_list_activity_title_item, null, false);
                mViewHolder = new ChallengeTitleHolder(titleView);
                break;
        }
        return mViewHolder;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setMoreListener(OnHistoryToggleListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setStatusChangeListener(ChallengeUiUtil.RestTimeListener mChallengeStatusChangeListener) {
        this.statusChangeListener = mChallengeStatusChangeListener;
    }

    /**
     * Replaces every row with a copy of the given list and redraws the whole list.
     */
    public void resetData(List<ChallengeEventEntity> challengeDatas) {
        setData(challengeDatas);
        notifyDataSetChanged();
    }

    /**
     * Replaces one row but redraws the whole list; set throws if position is outside the list.
     */
    public void updateItem(int position, ChallengeEventEntity challengeEventEntity) {
        dataList.set(position, challengeEventEntity);
        notifyDataSetChanged();
    }

    /**
     * Card holder whose views are bound by ButterKnife in the constructor; the same binding also
     * sends picture taps to onChallengItemClick.
     */
    public class ChallengeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.simpledraweeview_challenge_item_pic)//挑战封面图片
        public SimpleDraweeView simpledraweeviewChallengeItemPic;
        @BindView(R.id.tv_challenge_event_statu)//挑战状态
        public TextView tvChallengeEventStatu;
        @BindView(R.id.tv_challenge_apply_time)//挑战报名时间
        public TextView tvChallengeApplyTime;
        @BindView(R.id.tv_challenge_event_rest_day)//挑战剩余时间
        public TextView tvChallengeEventRestDay;
        @BindView(R.id.tv_challenge_event_content)// 挑战内容
        public TextView tvChallengeEventContent;
        @BindView(R.id.tv_challenge_event_people)//挑战人数
        public TextView tvChallengeEventPeople;
        @BindView(R.id.tv_challenge_item_new)//新
        public ImageView tvChallengeEventNew;
        @BindView(R.id.imageview_challenge_pic_cover_ico)//挑战结束相关状态标识
        public ImageView imgChallengeItemPicCover;
        @BindView(R.id.relativelayout_challenge_pic_cover_bg) //挑战结束相关状态背景
        public RelativeLayout relativelayoutItemPicCoverBg;
        @BindView(R.id.progress_challenge_list)
        public ProgressBar mProgressBarChallenge;
        @BindView(R.id.layout_challenge_even_progress)
        public LinearLayout layout_progress;
        @BindView(R.id.tv_challenge_progress)
        public TextView tv_progress;
        @BindView(R.id.line_challenge_list)
        public View line;

        private DecimalFormatter numberFormat;

        public ChallengeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The bar runs from 0 to 360, so getUserChallengeProgress is drawn on that scale,
            // while tv_progress shows getUserChallengeProgressShow followed by %.
            mProgressBarChallenge.setMax(360);
            numberFormat = new DecimalFormatter(",###");
        }

        @OnClick(R.id.simpledraweeview_challenge_item_pic)
        public void onChallengItemClick(View v) {

            // getAdapterPosition returns NO_POSITION while the row is being removed or the data is
            // waiting for a new layout; in that case the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ChallengeEventEntity challengeEventEntity = getData().get(position);
            markAsOpened(position, challengeEventEntity);

            // Logs the id as text, the title and a 1-based position, so row 0 is reported as 1.
            AnalyticsManager.appClick("跑步活动-挑战列表-挑战",challengeEventEntity.getChallengeId()+"",
                    challengeEventEntity.getTitle(),position+1,"");


            Bundle bundle = new Bundle();
            bundle.putInt("challenge_id", challengeEventEntity.getChallengeId());
            // Opens the detail screen by route name with the id under the key challenge_id, using
            // the tapped view's Context.
            GRouter.getInstance().activityBuilder("ChallengeDetailActivity").putAll(bundle).start(v.getContext());
        }

        /**
         * Renders a card apart from the separator and join time, which onBindViewHolder sets. The
         * overlay is hidden first and only the success or fail branches show it again, so a
         * recycled holder does not keep the previous row's overlay. Status and remaining time are
         * drawn last.
         */
        public void bind(ChallengeEventEntity challengeEventEntity, RelativeLayout.LayoutParams itemPicParams, ChallengeUiUtil.RestTimeListener challengeStatusChangeListener) {
            Context context = itemView.getContext();

            int activityStatus = challengeEventEntity.getActivityStatus();

            //挑战封面
            simpledraweeviewChallengeItemPic.setLayoutParams(itemPicParams);
            ImageLoader.display(challengeEventEntity.getImageCover(), simpledraweeviewChallengeItemPic);

            //挑战信息
            tvChallengeEventContent.setText(challengeEventEntity.getTitle());

            //隐藏用户挑战结束状态标识
            relativelayoutItemPicCoverBg.setVisibility(View.GONE);
            // The overlay gets the same LayoutParams object as the picture, so it takes the
            // picture's width and height.
            relativelayoutItemPicCoverBg.setLayoutParams(itemPicParams);


            // Status 0 and 1 show the new badge while challengeOpenStatu is 0, and status 2 hides
            // both the badge and the count; any other status leaves the badge and count as they
            // were.
            switch (activityStatus) {
                case 0:
                    //红点
                    if (challengeEventEntity.getChallengeOpenStatu() == 0) {
                        tvChallengeEventNew.setVisibility(View.VISIBLE);
                    } else {
                        tvChallengeEventNew.setVisibility(View.GONE);
                    }
                    //人数
                    if(listType == 1) {
                        // In list type 1 the count uses the list join string for status 0 and the
                        // my-list join string for status 1.
                        ChallengeUiUtil.setStatusText(context, tvChallengeEventPeople, 0,
                                context.getString(R.string.challenge_list_item_user_join, numberFormat.format(challengeEventEntity.getJoinCount())),
                                null, null,
                                R.color.challenge_item_user_count);
                    }
                    break;
                case 1:
                    //红点
                    if (challengeEventEntity.getChallengeOpenStatu() == 0) {
                        tvChallengeEventNew.setVisibility(View.VISIBLE);
                    } else {
                        tvChallengeEventNew.setVisibility(View.GONE);
                    }

                    //人数
                    if(listType == 1) {
                        ChallengeUiUtil.setStatusText(context, tvChallengeEventPeople, 0,
                                context.getString(R.string.challenge_my_list_item_user_join, numberFormat.format(challengeEventEntity.getJoinCount())),
                                null, null,
                                R.color.challenge_item_user_count);
                    }

                    // In list type 2, a join status of 2 puts the success background and complete
                    // icon over the cover.
                    if(listType == 2) {
                        int joinStatus = challengeEventEntity.getUserJoinStatus();

                        //挑战结束用户状态
                        if (joinStatus == 2) {
                            relativelayoutItemPicCoverBg.setBackgroundResource(R.drawable.shape_challenge_success_bg);
                            imgChallengeItemPicCover.setImageResource(R.drawable.ico_challenge_complete);
                            relativelayoutItemPicCoverBg.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 2:
                    tvChallengeEventNew.setVisibility(View.GONE);
                    tvChallengeEventPeople.setVisibility(View.GONE);

                    if(listType == 2) {
                        int userJoinStatus = challengeEventEntity.getUserJoinStatus();
                        relativelayoutItemPicCoverBg.setVisibility(View.GONE);
                        // For status 2 in list type 2, join status -1 shows the fail cover and 2
                        // shows the success cover; any other value leaves the overlay hidden.
                        if (userJoinStatus == -1) {

                            relativelayoutItemPicCoverBg.setBackgroundResource(R.color.challenge_fail_cover_bg_color);
                            imgChallengeItemPicCover.setImageResource(R.drawable.ico_challenge_fail);
                            relativelayoutItemPicCoverBg.setVisibility(View.VISIBLE);

                        } else if (userJoinStatus == 2) {

                            relativelayoutItemPicCoverBg.setBackgroundResource(R.drawable.shape_challenge_success_bg);
                            imgChallengeItemPicCover.setImageResource(R.drawable.ico_challenge_complete);
                            relativelayoutItemPicCoverBg.setVisibility(View.VISIBLE);

                        }

                    }

                    break;
            }

            // This runs after the switch, so list type 2 ends with the count and badge hidden and
            // the progress row shown, whatever the switch set.
            if(listType == 2) {
                layout_progress.setVisibility(View.VISIBLE);
                tv_progress.setText(challengeEventEntity.getUserChallengeProgressShow() + "%");
                mProgressBarChallenge.setProgress(challengeEventEntity.getUserChallengeProgress());
                tvChallengeEventPeople.setVisibility(View.GONE);
                tvChallengeEventNew.setVisibility(View.GONE);
            } else {
                layout_progress.setVisibility(View.GONE);
            }

            // bindRestDay is also called on its own for the payload-3 refresh.
            bindStatus(challengeEventEntity);
            bindRestDay(challengeEventEntity, challengeStatusChangeListener);
        }

        /**
         * Only a row still at open status 0 changes. It becomes 1 in memory, in the database row
         * matched by challenge id, and in dataList at position, so a second tap writes nothing.
         */
        public void markAsOpened(int position, ChallengeEventEntity challengeEventEntity) {
            if (challengeEventEntity.getChallengeOpenStatu() == 0) {
                challengeEventEntity.setChallengeOpenStatu(1);

                (new ChallengeDaoImpl()).updateField(ChallengeEventEntity_Table.challengeOpenStatu.getNameAlias(), challengeEventEntity.getChallengeOpenStatu(), challengeEventEntity.getChallengeId());

                // The full redraw rebinds this card, and for status 0 or 1 the new badge is now
                // hidden.
                updateItem(position, challengeEventEntity);
            }
        }

        public void bindStatus(ChallengeEventEntity challengeEventEntity) {
            Context context = itemView.getContext();

            ChallengeUiUtil.updateStatusText(context, tvChallengeEventStatu, challengeEventEntity);
        }


        public void bindRestDay(ChallengeEventEntity challengeEventEntity, ChallengeUiUtil.RestTimeListener challengeStatusChangeListener) {
            Context context = itemView.getContext();

            ChallengeUiUtil.updateRestTime(context, tvChallengeEventRestDay, challengeEventEntity, challengeStatusChangeListener);
        }

    }


    public class ChallengeTitleHolder extends RecyclerView.ViewHolder {
        public ChallengeTitleHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * A footer whose spinner and text are fixed at creation; onBindViewHolder never touches it.
     * Types -3 and -5 are separate view types, so a loading footer is never recycled as a no-more
     * footer.
     */
    public class ChallengeMoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_challenge_more)
        public TextView tv_more;
        @BindView(R.id.progressbar_challenge_more)
        public ProgressBar progressBar_more;

        public boolean isLoading;//是否加载中

        public ChallengeMoreHolder(View itemView, boolean isLoading) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isLoading = isLoading;
            if (isLoading) {
                progressBar_more.setVisibility(View.VISIBLE);
                tv_more.setText(ResourceUtils.getString(R.string.challenge_loading));
            } else {
                progressBar_more.setVisibility(View.GONE);
                tv_more.setText(ResourceUtils.getString(R.string.challenge_no_more_data));
            }
        }


    }

    /**
     * Toggles the adapter-wide expanded flag. Arrow and text follow the flag on creation, bind and
     * click.
     */
    public class ChallengeClickMoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.layout_challenge_history)
        public LinearLayout layout_history;
        @BindView(R.id.tv_challenge_history)
        public TextView tv_history;
        @BindView(R.id.iv_challenge_history_arrow)
        public ImageView iv_history;

        public ChallengeClickMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layout_history.setOnClickListener(this);
            showState();
        }

        private void showState() {
            iv_history.setImageResource(isExpanded() ? R.drawable.icon_challenge_top_arrow : R.drawable.icon_challenge_bottom_arrow);
            tv_history.setText(ResourceUtils.getString(isExpanded() ? R.string.challenge_list_hide : R.string.challenge_list_show));
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The views are updated before the flag, and the listener then receives the new value:
            // a collapsed row becomes true and an expanded one becomes false.
            if (!isExpanded()) {
                iv_history.setImageResource(R.drawable.icon_challenge_top_arrow);
                tv_history.setText(ResourceUtils.getString(R.string.challenge_list_hide));
                expanded = true;
            } else {
                iv_history.setImageResource(R.drawable.icon_challenge_bottom_arrow);
                tv_history.setText(ResourceUtils.getString(R.string.challenge_list_show));
                expanded = false;
            }
            // setMoreListener must have been called before the first tap, because the listener is
            // called here without a null check. Only this row is redrawn; other toggle rows update
            // when they are rebound.
            getMoreListener().onToggle(isExpanded());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
