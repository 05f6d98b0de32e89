/*
 * Shows trial-shoe activity cards in a RecyclerView. setShoes replaces the list and redraws. Each
 * holder is given the list as it is when the holder is created, and uses its size to choose a
 * layout and to decide whether to run a countdown. One countdown timer reference is kept in a
 * static field shared by every adapter and holder, and detaching the adapter cancels whichever
 * timer that field holds. A tap opens a web page for guests, or an in-app route plus an analytics
 * click for logged-in users.
 */
package co.evterix.shoe.adapter;

import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.shoe.R;
import co.evterix.shoe.R2;
import co.evterix.shoe.trial.bean.TrialShoe;

import com.bumptech.glide.Glide;
import com.grouter.GActivityCenter;
import com.grouter.GRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.LoginUserHolder;
import app.util2.ScreenUtils;
import app.util2.ServerConfig;
import app.util2.UrlParamsBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * 全民体验官
 */

public class TrialShoeAdapter extends RecyclerView.Adapter<TrialShoeAdapter.TrialShoeHolder> {
    private List<TrialShoe> shoes = new ArrayList<>();
    private boolean mainSource;
    /**
     * Holds the timer most recently started by any holder of any instance; only this one is
     * cancelled in onDetachedFromRecyclerView.
     */
    private static CountDownTimer activeTimer;

    public TrialShoeAdapter(boolean mainSource) {
        this.mainSource = mainSource;
    }


    @Override
    public int getItemCount() {
        return shoes.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public TrialShoe getShoe(int pos) {
        return shoes.get(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull TrialShoeHolder holder, int position) {
        holder.bindShoe(getShoe(position), position);
    }

    @NonNull
    @Override
    public TrialShoeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored. The layout is chosen from the list size at the moment the holder is
        // created.
        return new TrialShoeHolder(parent, shoes, mainSource);
    }

    public void setShoes(List<TrialShoe> trialShoes) {
        // The caller's list is kept by reference, not copied, and later changes to it show on the
        // next redraw; a null list makes getItemCount throw.
        this.shoes = trialShoes;
        notifyDataSetChanged();
    }

    public static class RecommendItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * 16 dp is converted to pixels once, when the decoration is created.
         */
        private int margin = ScreenUtils.dpToPx(16);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every item gets the margin on its right and only the first gets it on its left as
            // well. Gaps between items are therefore one margin wide, and the list has one margin
            // at each end.
            outRect.right = margin;
            //居左对齐的话第一个item还要设置一个左边距
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = margin;
            }
        }
    }

    public static class TrialShoeHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_trial_img)
        public ImageView tv_trial_img;
        @BindView(R2.id.tv_trial_time)
        public TextView tv_trial_time;
        @BindView(R2.id.tv_trial_title)
        public TextView tv_trial_title;
        @BindView(R2.id.tv_trial_limit)
        public TextView tv_trial_limit;
        @BindView(R2.id.tv_trialing)
        public TextView tv_trialing;
        @BindView(R2.id.cl_trial_mian)
        public View cl_trial_mian;
        private List<TrialShoe> trialShoes = new ArrayList<>();
        private boolean mainSource;

        /**
         * A list of size 0 also selects the single-banner layout, since the test is size <= 1.
         */
        public TrialShoeHolder(ViewGroup parent, List<TrialShoe> trialShoes, boolean mainSource) {
            //只有一项时使用带倒计时的单个banner布局
            super(LayoutInflater.from(parent.getContext()).inflate(trialShoes.size() <= 1 ? R.layout.item_trial_banner_layout : R.layout.item_trial_banner_layout_2, parent, false));
            ButterKnife.bind(this, itemView);
            // The holder keeps the list reference it was given. A later setShoes with a new list
            // object does not reach holders that were already created.
            this.trialShoes = trialShoes;
            this.mainSource = mainSource;
            // The listener captures the constructor arguments, which are the same references
            // stored in the fields.
            itemView.setOnClickListener((view) -> onItemClicked(trialShoes, mainSource, view));
        }


        private void startCountDown(Long time, final TextView textView) {

            // A zero or negative remaining time starts no timer and leaves the text view as it
            // was; a null Long would throw when unboxed here.
            if (time > 0) {
                final DecimalFormat decimalFormat = new DecimalFormat("00");
                // Ticks every 1000 ms for the whole remaining time.
                activeTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: millisUntilFinished 90061000 gives second 90061, day 1, hour
                        // 25-24=1, minute 1501-1440-60=1, sec 90061-86400-3600-60=1. The result is
                        // "1天01时01分01秒". Hours, minutes and seconds are padded to two digits, and
                        // the day count is not padded.
                        Long second = (millisUntilFinished / 1000);
                        Long day = second / (3600 * 24);
                        Long hour = second / 3600 - day * 24;
                        Long minute = second / 60 - day * 24 * 60 - hour * 60;
                        Long sec = second - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
                        textView.setText(day + "天" + decimalFormat.format(hour) + "时" + decimalFormat.format(minute) + "分" + decimalFormat.format(sec) + "秒");
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();

                setActiveTimer(activeTimer);
            }

        }

        /**
         * Loads the cover image, with a placeholder shown until it loads, and sets title, quantity
         * and status text. A countdown starts only when the holder's list has at most one item.
         */
        public void bindShoe(TrialShoe item, int position) {
            Glide.with(itemView.getContext()).load(item.getActivityImg())
                    .placeholder(R.drawable.loading_fail)
                    .into(tv_trial_img);
            if (trialShoes.size() <= 1) {
                Long overTime;
                //申请中倒计时到申请截止，否则到任务截止
                if (item.getActivityStatus() == 3) {
                    // The end times are multiplied by 1000, so they are read as epoch seconds and
                    // compared with the current epoch milliseconds. Status 3 is the same value
                    // that shows "申请中" further down.
                    overTime = item.getApplyEndTime() * 1000L - System.currentTimeMillis();
                } else {
                    overTime = item.getMissionEndTime() * 1000L - System.currentTimeMillis();
                }

                startCountDown(overTime, tv_trial_time);
            }
            tv_trial_title.setText(item.getActivityName());
            tv_trial_limit.setText("限量" + item.getGoodsSum());
            // With several items, even positions (0, 2, …) use banner_2 and odd positions use the
            // other shape. A single item always uses the other shape.
            if (position % 2 == 0 && trialShoes.size() > 1) {
                cl_trial_mian.setBackgroundResource(R.drawable.shape_trial_main_banner_2);
            } else {
                cl_trial_mian.setBackgroundResource(R.drawable.shape_trial_main_banner);
            }
            tv_trialing.setText(item.getActivityStatus() == 3 ? "申请中" : "体验中");
        }

        @SensorsDataInstrumented
        private void onItemClicked(List<TrialShoe> trialShoes, boolean mainSource, View view) {
            // Looks up the tapped item by the holder's current adapter position in the list
            // captured at construction.
            TrialShoe shoe = trialShoes.get(getAdapterPosition());
            // Guests get a web page whose host depends on whether the server config is the test
            // server. Logged-in users get an in-app route, and only that branch records an
            // analytics click.
            if (LoginUserHolder.isGuest()) {
                if (ServerConfig.getInstance().isTestServer()) {
                    GActivityCenter.WebViewActivity()
                            .url("https://activity-test.example/activity/all-experience/experience/started?activityId=" + shoe.getActivityId()).start(view.getContext());
                } else {
                    GActivityCenter.WebViewActivity()
                            .url("https://activity.example/activity/all-experience/experience/started?activityId=" + shoe.getActivityId() ).start(view.getContext());
                }
            } else {
                // Builds the query string from activity id, title flag and loading image, then
                // appends it to the app's route URI.
                String params = new UrlParamsBuilder()
                        .append("activityId", shoe.getActivityId())
                        .append("showTitle", shoe.getShowTitle())
                        .append("loadImg", shoe.getLoadImg())
                        .build();
                GRouter.getInstance().startActivity(view.getContext(), "priradex://nxo_loading?" + params);

                // The analytics label depends on whether the adapter was created for the main
                // source.
                AnalyticsManager.appClick(mainSource ? "首页-全民体验官 " : "鞋库-全民体验官", String.valueOf(shoe.getActivityId()), shoe.getActivityName(), 0, "");
            }
            // Reached on both branches, so every tap is tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Replaces the shared static timer reference and returns the same timer.
     */
    public static CountDownTimer setActiveTimer(CountDownTimer countDownTimer) {
        TrialShoeAdapter.activeTimer = countDownTimer;
        return countDownTimer;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        //脱离RecyclerView时停止倒计时
        if (activeTimer != null) {
            // Only the timer currently held in the static field is cancelled. The field is not
            // cleared afterwards.
            activeTimer.cancel();
        }

    }

}
