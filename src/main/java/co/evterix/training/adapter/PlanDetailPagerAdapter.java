/*
 * Shows one ViewPager page per TrainData entry, each with the day's name, description, status and
 * type icons, a day counter and an optional training video. Each page is backed by a PlanDetailVH
 * cached in holders by position; it is created on first instantiation and rebound on later visits.
 * setTrainDatas resizes that array to the data size and releases the players that fall off the
 * end. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page.
 * release tears down every player and nulls the array, so it must be the last call on the adapter.
 */
package co.evterix.training.adapter;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.priradex.videoplayer.video_player_manager.ui.MediaPlayerWrapper;
import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.bean.PlanDetail;
import co.evterix.training.bean.TrainData;
import co.evterix.training.bean.UserTrainPlanDetail;
import co.evterix.training.helper.TrainHelper;

import app.videoplayer.VideoPlayManager;
import app.util2.ResourceUtils;
import app.util2.VideoCoverUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 训练计划显示viewpager用的
 */
public class PlanDetailPagerAdapter extends PagerAdapter {
    /**
     * Indexed by page position, and resized by setTrainDatas to the length of trainDatas; an entry
     * stays null until its page is first instantiated.
     */
    public PlanDetailVH[] holders = {};
    public List<TrainData> trainDatas = new ArrayList<>();
    /**
     * Written by PlanDetailVH.bind with the position of the page bound most recently, which need
     * not be the page on screen.
     */
    public int currentPosition;
    /**
     * Compared with each page's position in bind: an unfinished page before this order gets the
     * not-finished icon, and every unfinished page does when the value is -2.
     */
    public int todayOrder;

    public PlanDetailPagerAdapter() {

    }

    @Override
    public int getCount() {
        return trainDatas.size();
    }

    public TrainData getTrainData(int position) {
        return trainDatas.get(position);
    }

    public PlanDetailVH getHolder(int pos) {
        return holders[pos];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page, so bind
        // runs again with the current data.
        return POSITION_NONE;
    }

    public void pauseAll(){
        // Null slots belong to pages never instantiated and are skipped.
        for (PlanDetailVH holder:holders){
            if (holder!=null&&holder.mVideoPlayer!=null){
                holder.mVideoPlayer.pause();
            }
            }

    }

    public void release() {
        for (PlanDetailVH holder : holders) {
            // Holders without a player view are left untouched; the others lose their presenter
            // once it has been detached and stopped.
            if (holder != null&& holder.mVideoPlayer!=null) {
                holder.presenter.setPlayerView(null);
                holder.presenter.stopPlayback();
                holder.mVideoPlayer.release();
                holder.presenter = null;
            }
        }
        // From here on, destroyItem returns early, while instantiateItem, getHolder, pauseAll and
        // setTrainDatas would dereference null.
        holders = null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Returns when holders were released. When the data shrank below this position, only the
        // page view is removed, since setTrainDatas already released its player.
        if (holders == null) {
            return;
        }
        if (holders.length <= position) {
            container.removeView((View) object);
            return;
        }
        // The player is reset before its page leaves, so a reused holder starts from an empty
        // player when bind runs again.
        holders[position].mVideoPlayer.reset();
        container.removeView(holders[position].itemView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PlanDetailVH holder;
        // Holders are reused per position, so revisiting page 3 rebinds the same views and player
        // instead of inflating a new layout.
        if (holders[position] == null) {
            holder = new PlanDetailVH(LayoutInflater.from(container.getContext()), container);
            holders[position] = holder;
        } else {
            holder = holders[position];
        }
        TrainData trainData = getTrainData(position);
        UserTrainPlanDetail userTrainPlanDetail = trainData.getUserTrainPlanDetail();
        // bind runs on every instantiation, reuse included, so the page reflects the TrainData
        // currently at that position.
        holder.bind(position, trainData.getPlanDetail(), userTrainPlanDetail);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    public void setTodayOrder(int todayOrder) {
        this.todayOrder = todayOrder;
    }

    public void setTrainDatas(List<TrainData> mTrainDatas) {
        this.trainDatas = mTrainDatas;
        // Example: going from 5 pages to 3 releases the players of holders 3 and 4, and copyOf
        // then cuts the array to length 3. Going from 3 pages to 5 releases nothing, and copyOf
        // pads slots 3 and 4 with null.
        for (int i = getCount(); i < holders.length; i++) {
            if (holders[i] != null) {
                holders[i].presenter.setPlayerView(null);
                holders[i].presenter.stopPlayback();
                holders[i].mVideoPlayer.release();
            }
        }
        // This runs before notifyDataSetChanged so that the rebuilt pages index an array whose
        // length matches getCount.
        holders = Arrays.copyOf(holders, getCount());
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one page together with its own playback presenter, and registers itself
     * as the listener on its player; none of the callbacks below does anything.
     */
    public class PlanDetailVH extends RecyclerView.ViewHolder implements MediaPlayerWrapper.VideoListener {
        @BindView(R2.id.tv_plan_detail_name)
        public TextView tv_plan_detail_name;
        @BindView(R2.id.tv_plan_detail_desc)
        public TextView tv_plan_detail_desc;
        @BindView(R2.id.iv_detail_status)
        public ImageView iv_detail_status;
        @BindView(R2.id.iv_plan_detail_type)
        public ImageView iv_plan_detail_type;
        @BindView(R2.id.tv_train_date)
        public TextView tv_train_date;
        @BindView(R2.id.videoView)
        public ExpendableVideoPlayerView mVideoPlayer;
        @BindView(R2.id.framelayout_video)
        public FrameLayout framelayout_video;

        /**
         * One presenter per holder, so each page drives playback of its own player view.
         */
        private VideoPlayManager presenter = new VideoPlayManager(null);

        public PlanDetailVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.train_viewpager_plan_detail, parent, false));
            // Fills the @BindView fields from the inflated itemView; they stay null until this
            // call.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int order, PlanDetail planDetail, co.evterix.training.bean.UserTrainPlanDetail userTrainPlanDetail) {
            // Writes the outer adapter's currentPosition, not a field of the holder.
            currentPosition = order;
            tv_plan_detail_name.setText(planDetail.getDetailName());
            tv_plan_detail_desc.setText(planDetail.getDetailDesc());

            // Cleared first because holders are reused; a page whose branches below set no status
            // icon would otherwise keep the icon from its previous day.
            iv_detail_status.setImageResource(0);

            if (userTrainPlanDetail != null) {
                int detailStatus = userTrainPlanDetail.getDetailStatus();
                int detailType = planDetail.getDetailType();

                // Type 2 never gets a status icon. Example: with todayOrder 5 and a status other
                // than 1, order 3 gets the not-finished icon and order 7 gets none.
                if (detailType != 2) {
                    if (detailStatus == 1) {
                        iv_detail_status.setImageResource(R.drawable.train_ico_finish);
                    } else {

                        if (todayOrder == -2 || order < todayOrder) {
                            iv_detail_status.setImageResource(R.drawable.train_ico_not_finish);
                        }
                    }
                }

                // Types other than 1, 2 and 3 set no type icon.
                switch (detailType) {
                    case 2:
                        iv_plan_detail_type.setImageResource(R.drawable.ico_rest_spilt);
                        break;

                    case 1:
                        iv_plan_detail_type.setImageResource(R.drawable.ico_running_spilt);
                        break;

                    case 3:
                        iv_plan_detail_type.setImageResource(R.drawable.ico_strength_spilt);
                        break;
                }
            }


            if ( planDetail.getTrainVideo() != null) {
                //视频
                mVideoPlayer.setVisibility(View.VISIBLE);
                mVideoPlayer.addMediaPlayerListener(this);
                mVideoPlayer.setNormalRatio(true);
                VideoCoverUtils.loadCover(mVideoPlayer,
                        planDetail.getTrainVideo().getVideoPreviewImg());
                // A local file for the video id is preferred; if it does not exist, the video link
                // is given to the player instead.
                File file = TrainHelper.getVideoFile(planDetail.getTrainVideo().getVideoId());
                // The presenter is pointed at this page's player before either playVideo call.
                presenter.setPlayerView(mVideoPlayer);
                if (file.exists()) {

                    presenter.playVideo(null, mVideoPlayer, file.getAbsolutePath());
                }else{
                    presenter.playVideo(null, mVideoPlayer, planDetail.getTrainVideo()
                            .getVideoLink());
                }
            }else{
                // With no video, the player is reset and hidden.
                mVideoPlayer.reset();
                mVideoPlayer.setVisibility(View.GONE);
            }



            // Example: order 0 with 30 pages shows "- 1/30 ", then the train_day_tip string, then
            // " -".
            tv_train_date.setText("- " + (order + 1) + "/" + getCount()
                    + " " + ResourceUtils.getString(R.string.train_day_tip) + " -");
        }

        @Override
        public void onVideoInfo(MediaPlayer mp, int what, int extra) {

        }

        @Override
        public void onVideoSizeChangedMainThread(int width, int height) {
        }
        @Override
        public void onVideoPreparedMainThread() {
        }

        @Override
        public void onVideoCompletionMainThread() {
        }

        @Override
        public void onErrorMainThread(int what, int extra) {

        }

        @Override
        public void onBufferingUpdateMainThread(int percent) {

        }

        @Override
        public void onVideoPauseMainThread() {
        }

        @Override
        public void onVideoStartMainThread() {

        }

        @Override
        public void onVideoStoppedMainThread() {

        }

        @Override
        public void onVideoBeforeParepareMainThread() {

        }

        @Override
        public void onVideoSeekComplete() {

        }

        @Override
        public void onVideoPlayTimeChanged(int positionInMilliseconds) {

        }
    }
}
