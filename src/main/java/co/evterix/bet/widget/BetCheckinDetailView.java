/*
 * Shows a bet's check-in status, meaning the days left in the run period, the completion progress
 * bar and a completed/required count, and opens a check-in calendar dialog when the detail area is
 * tapped. The constructors inflate the layout and bind the annotated views. bindData must be
 * called before a tap, because onCheckinDetail hands the stored betClass and userClassInfo to the
 * dialog.
 */
package co.evterix.bet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.bet.R;
import co.evterix.bet.R2;
import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.UserClassInfo;
import co.evterix.bet.widget.dialog.BetCheckinCalendarBottomSheetDialog;

import app.util2.ResourceUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class BetCheckinDetailView extends RelativeLayout {
    @BindView(R2.id.tv_remain_days)
    public TextView tv_remain_days;
    @BindView(R2.id.pb)
    public ProgressBar pb;
    @BindView(R2.id.tv_current_progress)
    public TextView tv_current_progress;

    public BetClass betClass;
    public UserClassInfo userClassInfo;
    public BetCheckinCalendarBottomSheetDialog checkinDialog;

    public BetCheckinDetailView(Context context) {
        this(context, null);
    }

    public BetCheckinDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetCheckinDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is attached to this view before binding, so the ids that ButterKnife looks up
        // exist as children.
        inflate(context, R.layout.view_bet_checkin_detail, this);
        ButterKnife.bind(this);
    }

    /**
     * Both arguments are dereferenced straight away, so neither may be null.
     */
    public void bindData(BetClass betClass, UserClassInfo userClassInfo) {
        this.betClass = betClass;
        this.userClassInfo = userClassInfo;

        // runNum is the number of check-ins required and the divisor below. If it is zero, the
        // float division gives NaN or Infinity instead of throwing.
        int runNum = betClass.getRunNum();
        int currentProgress = userClassInfo.getCompleteNum();
        // days left until the end of the run period, counting today
        int remainDays = Days.daysBetween(
            new DateTime().withTimeAtStartOfDay()
            , new DateTime(betClass.getEndRunTime() * 1000L).withTimeAtStartOfDay())
                .getDays() + 1;
        // The +1 counts today, so an end day of today shows 1 and yesterday shows 0. An end two
        // days ago gives -1, which is shown as 0, and a settling or ended bet always shows 0.
        if (betClass.isSettlingOrEnd() || remainDays < 0) {
            tv_remain_days.setText("0");
        } else {
            tv_remain_days.setText(remainDays + "");
        }
        float checkinPercent = (float) currentProgress / runNum;
        // For example, 3 of 10 gives 0.3, so the bar is set to 30.
        pb.setProgress((int) (checkinPercent * 100));
        tv_current_progress.setText(ResourceUtils.getString(R.string.bet_current_progress, currentProgress + "/" + runNum));
    }

    @OnClick(R2.id.layout_checkin_detail)
    public void onCheckinDetail(View view) {
        // The dialog is built on the first tap and reused on later taps.
        if (checkinDialog == null) {
            checkinDialog = new BetCheckinCalendarBottomSheetDialog(getContext(), betClass, userClassInfo);
        }
        new AnalyticsManager.Builder().buildTrack("我的约定跑-打卡日历");
        checkinDialog.show();
    }
}
