/*
 * Fills a task card for an online marathon and starts a marathon run when its button is tapped.
 * bind stores the marathon and redraws the card. It shows the circular prize icon, a card color,
 * the name, distance and date range, and a button whose label, enabled state and highlight follow
 * the race window and apply status. A tap must first pass the func_run privacy check, then hands
 * the marathon's distance and id to the record provider and logs an analytics event.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.base.privacy.FuncPrivacyHelper;
import co.evterix.marathon.ui.OLMStatuHelper;
import co.evterix.middleware.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.middleware.provider.ProviderRegistry;
import app.util2.AppContext;

/**
 * 线上马普通任务
 */
public class RunTaskViewHolder extends BaseTaskVH {

    /**
     * Set by bind; onViewClicked skips the run and the event while it is null.
     */
    public OLMarathonV2 marathon;

    public RunTaskViewHolder(View itemView) {
        super(itemView);
    }


    private void updateViews() {
        iv_train_logo.setVisibility(View.GONE);
        cv_logo.setVisibility(View.VISIBLE);
        btnRun.setVisibility(View.VISIBLE);

        // 显示，马拉松的logo
        Glide.with(AppContext.getContext())
                .load(marathon.prizeIcon)
                .transform(new CircleCrop())
                .into(ivLogo);

        // Color.parseColor throws on a string it cannot read, so it is tried once as a check. Any
        // exception, including one from a null color, falls back to #333339 before the real call.
        String color = marathon.getCardColor();
        try {
            Color.parseColor(color);
        } catch (Exception e) {
            color = "#333339";
        }
        cv_logo.setCardBackgroundColor(Color.parseColor(color));

        tvTitle.setText(marathon.getMarathonName());

        // Race times are in seconds, so they are multiplied by 1000 for the date formatter; the
        // long literal keeps the product from being computed as an int.
        tvContent.setText(marathon.getApplyMeterStr() + "  " + OLMStatuHelper.dateFormat.format(marathon.raceStartTime * 1000L) + " - " + OLMStatuHelper.dateFormat.format(marathon.raceEndTime * 1000L));

        // In seconds, to compare directly with the race start and end times.
        long currentTime = System.currentTimeMillis() / 1000;
        // The checks run in order: not started wins over completed, and completed wins over ended.
        // With start 1000, end 2000 and apply status 0, a current time of 1500 gives the enabled,
        // highlighted button, while 2500 gives the ended label.
        if (currentTime < marathon.raceStartTime) {
            btnRun.setText("未开始");
            btnRun.setEnabled(false);
            setHighlighted(false);
        } else if (marathon.getApplyStatus() == 1) {
            btnRun.setText("已完成");
            btnRun.setEnabled(false);
            setHighlighted(false);
        } else if (currentTime > marathon.raceEndTime) {
            btnRun.setText("已结束");
            btnRun.setEnabled(false);
            setHighlighted(false);
        } else {
            btnRun.setEnabled(true);
            btnRun.setText("去完成");
            setHighlighted(true);
        }
    }

    public void bind(OLMarathonV2 olMarathonV2) {
        this.marathon = olMarathonV2;
        updateViews();
    }

    @OnClick(R.id.btn_run)
    public void onViewClicked() {
        if (!FuncPrivacyHelper.checkFuncPrivacyDialog(itemView.getContext(), "func_run")) {
            return;
        }
        if (marathon != null) {
            ProviderRegistry.getRecord().startMarathonRun(ivLogo.getContext(), marathon.applyMeter, 0, marathon.marathonId);

            new AnalyticsManager.Builder()
                    .property("task_type", "线上马/线上跑")
                    .property("task_name", marathon.getMarathonName())
                    .property("task_id", marathon.getMarathonId())
                    .buildTrackV2("home_today_task_run");
        }
    }
}
