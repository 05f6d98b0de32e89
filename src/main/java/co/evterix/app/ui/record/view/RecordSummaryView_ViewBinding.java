/*
 * Binds a RecordSummaryView to its layout. Summary text and image views are looked up by id under
 * a source view and stored into the target's fields. Four views get debounced click listeners that
 * forward to onLevelClick, onDataStatis, onWeeklyReport and onBadge. A missing id or a wrong view
 * type makes the lookup throw. The listened views are also kept in this binding's own fields, so
 * unbind can detach them after nulling the target's fields; unbind may run only once.
 */
package co.evterix.app.ui.record.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.R;

public class RecordSummaryView_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the binding was already released.
     */
    private RecordSummaryView target;

    /**
     * rl_badge has no field on the target, so badgeView is the only reference to it and is needed
     * to remove its listener.
     */
    private View runLevelView;
    private View dataStatisView;
    private View weeklyReportView;
    private View badgeView;

    @UiThread
    public RecordSummaryView_ViewBinding(RecordSummaryView target) {
        // The target doubles as the search root, so every id must be inside the
        // RecordSummaryView's inflated layout.
        this(target, target);
    }

    @UiThread
    public RecordSummaryView_ViewBinding(final RecordSummaryView target, View source) {
        this.target = target;

        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
        target.tvSummaryMeter = Utils.findRequiredViewAsType(source, R.id.tv_summary_meter, "field 'tvSummaryMeter'", TextView.class);
        
        // The run-level view is found once as a plain View, given its click listener, then cast
        // and stored as the ImageView field, so both uses share one lookup.
        this.runLevelView = Utils.findRequiredView(source, R.id.iv_summary_run_level, "field 'ivSummaryRunLevel' and method 'onLevelClick'");
        runLevelView.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens the
            // level screen once.
            public void doClick(View clickView) {
                target.onLevelClick(clickView);
            }
        });
        target.ivSummaryRunLevel = Utils.castView(runLevelView, R.id.iv_summary_run_level, "field 'ivSummaryRunLevel'", ImageView.class);
        target.tvSummaryTime = Utils.findRequiredViewAsType(source, R.id.tv_summary_time, "field 'tvSummaryTime'", TextView.class);
        target.tvSummaryHour = Utils.findRequiredViewAsType(source, R.id.tv_summary_hour, "field 'tvSummaryHour'", TextView.class);
        target.tvSummaryConsume = Utils.findRequiredViewAsType(source, R.id.tv_summary_consume, "field 'tvSummaryConsume'", TextView.class);
        target.tvSummaryKm = Utils.findRequiredViewAsType(source, R.id.tv_summary_km, "field 'tvSummaryKm'", TextView.class);
        target.tvSummarySpeed = Utils.findRequiredViewAsType(source, R.id.tv_summary_speed, "field 'tvSummarySpeed'", TextView.class);
        target.tvSummaryWeek = Utils.findRequiredViewAsType(source, R.id.tv_summary_week, "field 'tvSummaryWeek'", TextView.class);
        
        // tvSummaryDataStatis is cast to LinearLayout below, so the view with this id in the
        // layout must be a LinearLayout.
        this.dataStatisView = Utils.findRequiredView(source, R.id.tv_summary_data_statis, "field 'tvSummaryDataStatis' and method 'onDataStatis'");
        dataStatisView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onDataStatis(clickView);
            }
        });
        target.tvSummaryDataStatis = Utils.castView(dataStatisView, R.id.tv_summary_data_statis, "field 'tvSummaryDataStatis'", LinearLayout.class);
        // Stored as a plain View, so no type check applies to the weekly notice.
        target.view_weekly_report_notice = Utils.findRequiredView(source, R.id.view_weekly_report_notice, "field 'view_weekly_report_notice'");
        
        this.weeklyReportView = Utils.findRequiredView(source, R.id.layout_weekly_report, "field 'layout_weekly_report' and method 'onWeeklyReport'");
        weeklyReportView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onWeeklyReport(clickView);
            }
        });
        target.layout_weekly_report = Utils.castView(weeklyReportView, R.id.layout_weekly_report, "field 'layout_weekly_report'", ConstraintLayout.class);
        
        // Bound only for its click handler, so the exception text names just the method if the id
        // is missing.
        this.badgeView = Utils.findRequiredView(source, R.id.rl_badge, "method 'onBadge'");
        badgeView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickView) {
                target.onBadge();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordSummaryView target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRightArrow = null;
        target.tvSummaryMeter = null;
        target.ivSummaryRunLevel = null;
        target.tvSummaryTime = null;
        target.tvSummaryHour = null;
        target.tvSummaryConsume = null;
        target.tvSummaryKm = null;
        target.tvSummarySpeed = null;
        target.tvSummaryWeek = null;
        target.tvSummaryDataStatis = null;
        target.view_weekly_report_notice = null;
        target.layout_weekly_report = null;

        // Listeners are removed through this binding's own view references, because the target's
        // fields were nulled just above and rl_badge never had a field.
        runLevelView.setOnClickListener(null);
        runLevelView = null;
        dataStatisView.setOnClickListener(null);
        dataStatisView = null;
        weeklyReportView.setOnClickListener(null);
        weeklyReportView = null;
        badgeView.setOnClickListener(null);
        badgeView = null;
    }
}
