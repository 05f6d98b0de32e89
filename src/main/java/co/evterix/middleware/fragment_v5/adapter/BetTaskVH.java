/*
 * Shows one joined bet-class task as a row and reacts to taps on it. setBetClass stores the bean
 * and redraws the logo, title, check-in count, progress bar and run button, and both click paths
 * then read that stored bean. A button tap opens the class detail when all check-ins are done and
 * otherwise starts a run for the day's distance. A tap elsewhere on the row always opens the
 * detail. Class kind 1 opens the L1 detail screen and any other kind opens the V2 screen.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.bet.bean.UserJoinClassBean;
import co.evterix.middleware.R;
import co.evterix.middleware.R2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.grouter.GActivityCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.middleware.provider.ProviderRegistry;
import app.util2.ResourceUtils;
import app.util2.AppContext;

/**
 * 约定跑VH
 */
public class BetTaskVH extends BaseTaskVH {
    private UserJoinClassBean betClass;

    public BetTaskVH(@NonNull View itemView) {
        super(itemView);
    }

    @OnClick(R2.id.btn_run)
    public void onViewClicked() {
        // A false result ends the click with no navigation or run; the row click below does the
        // same.
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(itemView.getContext(), "func_run")) {
            return;
        }
        if (betClass != null) {
            if (betClass.getClassKind() == 1) {
                // The two kind branches differ only in which detail screen they open; the run
                // call, its arguments and the analytics event are the same in both.
                if (betClass.isTotalComplete() == 1) {//已完成 全部打卡 去毕业
                    GActivityCenter.BetClassDetailL1Activity().classId(betClass.getClassId()).start(itemView.getContext());
                } else {
                    ProviderRegistry
                            .getRecord()
                            .startRun(ivLogo.getContext(), betClass.getDayRunMeter(), 0, true, 1);
                    new AnalyticsManager.Builder()
                            .property("task_type", "约定跑")
                            .property("task_name", betClass.getTitle())
                            .buildTrackV2("home_today_task_run");
                }
            } else {
                if (betClass.isTotalComplete() == 1) {//已完成 全部打卡 去毕业
                    GActivityCenter.BetClassDetailV2Activity().class_id(betClass.getClassId()).start(itemView.getContext());
                } else {//今日未完成 去打卡
                    ProviderRegistry
                            .getRecord()
                            .startRun(ivLogo.getContext(), betClass.getDayRunMeter(), 0, true, 1);
                    new AnalyticsManager.Builder()
                            .property("task_type", "约定跑")
                            .property("task_name", betClass.getTitle())
                            .buildTrackV2("home_today_task_run");
                }
            }
        }
    }

    private void bindData() {
        btnRun.setVisibility(View.VISIBLE);
        iv_train_logo.setVisibility(View.GONE);
        cv_logo.setVisibility(View.VISIBLE);
        Glide
                .with(AppContext.getContext())
                .load(betClass.getCoverImgUrl())
                .transform(new CircleCrop()).into(ivLogo);
        tvTitle.setText(betClass.getTitle());
        cv_logo.setCardBackgroundColor(ResourceUtils.getColor(R.color.CardCellBackground));
        tvContent.setText("已完成 " + (betClass.getCompleteNum() + "/" + betClass.getCheckinTimes()));
        // The float cast keeps the ratio from truncating: 3 of 10 gives 0.3f, and times 100 that
        // is 30, where integer division would give 0 for any partial count.
        pb.setProgress((int) ((betClass.getCompleteNum() / (float) betClass.getCheckinTimes()) * 100));
        pb.setVisibility(View.VISIBLE);
        // Highlight always follows the enabled state: the advance-graduate and today-complete
        // labels are disabled and dimmed, while the graduate and check-in labels are enabled and
        // at full alpha.
        if (betClass.isTotalComplete() == 1) {
            if (betClass.isAdvanceGraduate() == 1) {//待结算
                btnRun.setText("待结算");
                btnRun.setEnabled(false);
                setHighlighted(false);
            } else {//已完成 全部打卡 去毕业
                btnRun.setText("去毕业");
                btnRun.setEnabled(true);
                setHighlighted(true);
            }
        } else {
            if (betClass.getTodayComplete() == 1) {//今日已完成
                btnRun.setText("已打卡");
                btnRun.setEnabled(false);
                setHighlighted(false);
            } else {//今日未完成 去打卡
                btnRun.setText("去打卡");
                btnRun.setEnabled(true);
                setHighlighted(true);
            }
        }
        // The listener reads the field, so a recycled holder acts on the bean from its latest
        // bind; the click is recorded on both the blocked path and the open path.
        itemView.setOnClickListener(v -> {
            if (!FuncPrivacyHelper.checkFuncPrivacyDialog(v.getContext(), "func_run")) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (betClass.getClassKind() == 1) {
                GActivityCenter.BetClassDetailL1Activity().classId(betClass.getClassId()).start(itemView.getContext());
            } else {
                GActivityCenter.BetClassDetailV2Activity().class_id(betClass.getClassId()).start(itemView.getContext());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * This is the only way to fill the holder; each call replaces the bean and redraws every view.
     */
    public void setBetClass(UserJoinClassBean betClass) {
        this.betClass = betClass;
        bindData();
    }
}
