/*
 * Shows a training plan as two linked ViewPagers: a week header strip (viewPager, backed by
 * WeekPagerAdapter) and a day-by-day content pager (viewPagerContent, backed by
 * PlanDetailPagerAdapter). onCreate inflates the layout, binds the views and creates both
 * adapters. bindPlan must then be called to compute the plan's time range, build one TrainData per
 * day and wire both pagers. A swipe or tap on either pager goes through syncPage so the header
 * selection and the content page stay on the same day order. Each content page change is also
 * reported to onPlanPageSelected for subclasses.
 */
package co.evterix.training.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.adapter.PlanDetailPagerAdapter;
import co.evterix.training.adapter.WeekPagerAdapter;
import co.evterix.training.bean.TrainData;
import co.evterix.training.bean.TrainPlan;
import co.evterix.training.bean.UserTrainPlan;
import co.evterix.training.helper.TrainHelper;
import co.evterix.training.widget.dialog.TrainRuleDialog;

import com.grouter.GRouter;
import com.grouter.RouterField;

import app.util2.FontUtils;
import training.util.TrainDateUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainPlanDetailBaseActivity extends TrainEditBaseActivity {
    public static final int SPAN_DEFAULT = 3;
    @BindView(R2.id.btn_train_plan) public Button btn_train_plan;
    @BindView(R2.id.btn_train_start_plan_next) public Button btn_train_start_plan_next;
    @BindView(R2.id.layout_finish_percent) public ViewGroup layout_finish_percent;
    @BindView(R2.id.viewPager) public ViewPager viewPager;
    @BindView(R2.id.viewPager_content) public ViewPager viewPagerContent;
    @BindView(R2.id.full_screen) public FrameLayout mFrameLayout_fullScreen;
    @BindView(R2.id.activity_train_plan_detail) public RelativeLayout mRelativeLayout_main;
    private TrainPlan plan;
    private UserTrainPlan userPlan;
    public WeekPagerAdapter weekAdapter;
    public long endTime;
    private int currentDay;
    public PlanDetailPagerAdapter detailAdapter;
    @RouterField("start_time") public long mStartTime;
    public List<TrainData> trainDatas = new ArrayList<TrainData>();
    @BindView(R2.id.tv_plan_progress) public TextView tv_plan_progress;
    @BindView(R2.id.pb_plan_progress) public ProgressBar pb_plan_progress;

    /**
     * Keeps the header and the content pager on the same day order. It is called from the content
     * pager's listener, from PlanPageChangeListener and from the end of bindPlan.
     */
    public void syncPage(int item) {
        int currentSelectorIndex = viewPager.getCurrentItem();
        weekAdapter.selectOrder(viewPager, item);
        // 如果索引未发生变化，手动切换内容页来更新界面。（初始化render）
        if (currentSelectorIndex == viewPager.getCurrentItem()) {
            viewPagerContent.setCurrentItem(item);
        }
    }

    /**
     * While the screen is forced to landscape, Back only switches the requested orientation to
     * portrait. A second Back then goes to the default handling and leaves the activity.
     */
    @Override public void onBackPressed() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Both adapters are created here, before any bindPlan call, and bindPlan and onDestroy use
     * them without null checks. ButterKnife.bind must run before the typeface and visibility calls
     * because those calls touch bound views.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_plan_detail);
        ButterKnife.bind(this);
        tv_plan_progress.setTypeface(FontUtils.getTypeface("fonts/bebasneue_bold.ttf"));
        btn_train_start_plan_next.setVisibility(View.GONE);
        weekAdapter = new WeekPagerAdapter();
        detailAdapter = new PlanDetailPagerAdapter();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // detailAdapter was created in onCreate, so it is non-null here for any activity that got
        // past onCreate.
        getDetailAdapter().release();
    }

    @OnClick(R2.id.ll_train_fitness) public void onFitnessClick(View view) {
        GRouter.getInstance().startActivity(this, "https://short-link.example/6t10io9");
    }

    @OnClick(R2.id.iv_train_plan_rule) public void onRuleClick(View view) {
        new TrainRuleDialog(view.getContext()).show();
    }

    public PlanDetailPagerAdapter getDetailAdapter() { return detailAdapter; }

    /**
     * The header pager's page index is a week position (see PlanPageChangeListener), so the
     * selected day order is read from the week adapter and not from either pager.
     */
    public int getCurrentWeekIndex() {
        return weekAdapter.getSelectedOrder();
    }

    public int getCurrentDay() {
        return currentDay;
    }

    /**
     * Throws IndexOutOfBoundsException for an order outside trainDatas. The list is empty until
     * bindPlan runs with a non-null plan.
     */
    public TrainData getTrainData(int order) {
        return trainDatas.get(order);
    }

    public WeekPagerAdapter getWeekAdapter() { return weekAdapter; }

    /**
     * 绑定训练计划和用户计划
     *
     * @param myPlan 自定义训练计划
     * @param userPlan 自定义的用户训练计划
     * @param start 用户开始时间
     */
    public void bindPlan(TrainPlan myPlan, @Nullable UserTrainPlan userPlan, long start) {
        // The fields are stored before the null checks, so even a null plan replaces the previous
        // plan, user plan and start time.
        this.plan = myPlan;
        this.userPlan = userPlan;
        this.mStartTime = start;
        if (userPlan == null) {
            if (null == myPlan) return;
            // The end time is the last millisecond of the plan: start + days × 86,400,000 − 1. For
            // a 3-day plan starting at 0 this gives 259,199,999. The product only becomes long at
            // 1000L, so days × 86,400 is computed in int first.
            endTime = start + myPlan.getPlanDetails().size() * 24 * 3600 * 1000L - 1;
        } else {
            endTime = start + userPlan.getTimeSpan() * 24 * 3600 * 1000L - 1;
        }
        // Today's index within the start–end range is computed even when myPlan is null, so
        // getCurrentDay still reflects the time range.
        currentDay = TrainDateUtils.getDayIndex(start, endTime, System.currentTimeMillis());
        if (null == myPlan) return;
        // 1. 计算训练开始时间和结束时间
        // 2. 根据训练描述和用户计划数据，生成每一天的训练内容
        layout_finish_percent.setVisibility(userPlan == null ? View.GONE : View.VISIBLE);
        trainDatas = TrainHelper.createTrainDatas(
                myPlan.getPlanName(), myPlan.getPlanDetails(),
                userPlan == null ? new ArrayList<>() : userPlan.getUserPlanDetails());
        // 3. 设置切换头部区域
        weekAdapter.setTimeRange(mStartTime, endTime);
        weekAdapter.setOnDayOfWeekClickListener(new WeekChangeListener());
        weekAdapter.setTrainDatas(trainDatas);
        // Adapters are attached only on the first bind. Later calls refresh the data through the
        // adapters' setters.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(weekAdapter);
        }
        // Old listeners are cleared first so that repeated bindPlan calls do not stack listeners
        // and fire syncPage more than once per change.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new PlanPageChangeListener());
        // 4. 设置下面的滑动ViewPager
        detailAdapter.setTodayOrder(currentDay);
        detailAdapter.setTrainDatas(trainDatas);
        if (viewPagerContent.getAdapter() == null) {
            viewPagerContent.setAdapter(detailAdapter);
        }
        viewPagerContent.clearOnPageChangeListeners();
        viewPagerContent.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Playback in the detail pages is paused before the header is synced and the
                // subclass hook runs. The hook reads the userPlan field because the parameter of
                // bindPlan shadows it.
                getDetailAdapter().pauseAll();
                syncPage(position);
                onPlanPageSelected(plan, TrainPlanDetailBaseActivity.this.userPlan, position);
            }
        });
        if (userPlan != null) {
            pb_plan_progress.setProgress(userPlan.getFinishPercent());
        }
        // The listeners were attached after the adapters, so the pagers are moved to the selected
        // day and the subclass is told about it here.
        int target = getCurrentWeekIndex();
        syncPage(target);
        onPlanPageSelected(plan, userPlan, target);
    }

    /**
     * An empty hook that subclasses override to react to the selected day. It runs once at the end
     * of bindPlan and on every content page change, and userPlan may be null.
     */
    public void onPlanPageSelected(TrainPlan myPlan, @Nullable UserTrainPlan userPlan, int position) {

    }

    /**
     * Maps header-pager changes to a day order. dragging tells a user drag apart from a
     * programmatic change, and lastPosition tells the swipe direction.
     */
    public class PlanPageChangeListener extends SimpleOnPageChangeListener {
        public boolean dragging;
        public int scrollState;
        public int lastPosition = 0;

        private PlanPageChangeListener() {}

        @Override public void onPageScrollStateChanged(int state) {
            // SETTLING leaves dragging unchanged, so a page selected while a fling settles still
            // counts as a drag. scrollState is stored but not read in this class.
            scrollState = state;
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    dragging = true;
                    break;

                case ViewPager.SCROLL_STATE_IDLE:
                    dragging = false;
                    break;
            }
        }

        /**
         * On a drag, the target starts as the first day order of the new week. When swiping back,
         * it becomes the last day of that week instead. Example: if the first week has 4 days,
         * swiping back to week 0 gives 0 + 4 − 1 = 3, and swiping back to a week starting at order
         * 4 gives 4 + 6 = 10. A negative start order falls back to 0. A non-drag change keeps the
         * currently selected order.
         */
        @Override public void onPageSelected(int position) {
            int target = 0;
            if (dragging) {
                target = weekAdapter.getWeekStartOrder(position);
                // 向左
                if (target >= 0) {
                    if (lastPosition > position) {
                        if (position == 0) {
                            target += TrainDateUtils.getDaysLeftInWeek(mStartTime) - 1;
                        } else {
                            target += 6;
                        }
                    }
                } else {
                    target = 0;
                }
            } else {
                target = getCurrentWeekIndex();
            }
            if (target >= 0) {
                syncPage(target);
                viewPagerContent.setCurrentItem(target);
            }
            lastPosition = position;
        }
    }

    /**
     * A tap on a day in the header redraws the header cells to show the new selection. It then
     * moves the content pager, whose listener runs syncPage.
     */
    public class WeekChangeListener implements WeekPagerAdapter.OnDayOfWeekClickListener {

        private WeekChangeListener() {}

        @Override public void onDayOfWeekClick(int order) {
            weekAdapter.notifyDataSetChanged();
            viewPagerContent.setCurrentItem(order);
        }
    }
}
