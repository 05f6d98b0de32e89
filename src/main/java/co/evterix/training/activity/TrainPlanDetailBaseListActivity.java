/*
 * A preview screen that lists a training plan's days. onCreate reads the plan id and start/end
 * times from the intent, builds a PlanDetailsAdapter wrapped in a SmartRecyclerAdapter whose
 * header is a PlanIntroVH summary card, and adds a scroll listener that fades in the toolbar
 * background. Subclasses load a TrainPlan and call showPlan, which fills both the header and the
 * list.
 */
package co.evterix.training.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.widget.SmartRecyclerAdapter;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.adapter.PlanDetailsAdapter;
import co.evterix.training.bean.TrainPlan;

import com.facebook.drawee.view.SimpleDraweeView;

import lib.core.app.util.view.ScrollUtils;
import app.util2.FontUtils;
import app.util2.DistanceUtils;
import app.upload.ImageUrlUtils;

import java.text.SimpleDateFormat;

/**
 * Description: 训练计划预览页
 */
public class TrainPlanDetailBaseListActivity extends TrainEditBaseActivity {


    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.view_toolbar_bg) public View view_toolbar_bg;
    @BindView(R2.id.btn_train_start_plan_next)
    public Button btn_train_start_plan_next;

    public int planId;
    public long startTime;
    public long endTime;
    public PlanIntroVH introHolder;
    public PlanDetailsAdapter detailsAdapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openAndroidLStyle();

        setContentView(R.layout.train_activity_train_start_plan);
        setTitle(R.string.train_preview);
        getToolbar().setBackgroundResource(R.color.transparent);
        ButterKnife.bind(this);

        // Missing extras default to 0. An endTime of 0 makes the header compute the end date from
        // the number of days.
        planId = getIntent().getIntExtra("plan_id", 0);
        startTime = getIntent().getLongExtra("plan_start_time", 0);
        endTime = getIntent().getLongExtra("plan_end_time", 0);
        detailsAdapter = new PlanDetailsAdapter();
        detailsAdapter.setPlanStartTime(startTime);
        // The header holder is created before the wrapping adapter because its root view becomes
        // that adapter's header.
        introHolder = new PlanIntroVH(LayoutInflater.from(this));
        SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(detailsAdapter);
        adapter.setHeaderView(introHolder.itemView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ListScrollListener());
        btn_train_start_plan_next.setVisibility(View.GONE);
    }

    /**
     * Requires onCreate to have run, so that introHolder and detailsAdapter exist, and a non-null
     * plan. The header's day count and the list both come from the same plan details.
     */
    public void showPlan(TrainPlan planWrapper) {
        introHolder.bind(planWrapper);
        detailsAdapter.setPlanDetails(planWrapper.getPlanDetails());
    }

    /**
     * Toolbar background alpha rises linearly over the first 20dp of scroll. Example: with a 60px
     * threshold, scrollY 30 gives alpha 0.5, and anything past 60 gives 1. Exceptions while
     * measuring scrollY are swallowed, so the alpha stays unchanged.
     */
    public class ListScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Converted from dp once, when the listener is created in onCreate.
         */
        public int scrollThreshold = dpToPx(20);

        private ListScrollListener() {}

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            try {
                int scrollY = ScrollUtils.getScrollY(recyclerView);
                if (scrollY > scrollThreshold) {
                    view_toolbar_bg.setAlpha(1f);
                } else {
                    view_toolbar_bg.setAlpha(scrollY * 1f / ((float) scrollThreshold));
                }
            } catch (Exception e) {
            }
        }
    }

    public class PlanIntroVH extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_plan_name)
        public TextView tv_plan_name;
        @BindView(R2.id.tv_tran_distance)
        public TextView tv_tran_distance;
        @BindView(R2.id.tv_tran_days)
        public TextView tv_tran_days;
        @BindView(R2.id.tv_plan_time) public TextView tv_plan_time;
        @BindView(R2.id.tv_plan_content)
        public TextView tv_plan_content;
        @BindView(R2.id.iv_plan_bg) public SimpleDraweeView iv_plan_bg;

        /**
         * The header is inflated without a parent. The day and distance counts use the Bebas
         * typeface.
         */
        public PlanIntroVH(LayoutInflater inflater) {
            super(inflater.inflate(R.layout.train_start_plan_header, null));
            ButterKnife.bind(this, itemView);
            Typeface tf = FontUtils.getTypeface("fonts/bebasneue_bold.ttf");
            tv_tran_days.setTypeface(tf);
            tv_tran_distance.setTypeface(tf);
        }

        public void bind(TrainPlan planWrapper) {
            tv_plan_name.setText(planWrapper.getPlanName());
            // The mileage is converted by DistanceUtils and truncated to a whole number for
            // display.
            int distance = (int) DistanceUtils.convertDistance(planWrapper.getTotalMileage());
            tv_tran_distance.setText(distance + "");
            int days = planWrapper.getPlanDetails().size();
            tv_tran_days.setText(days + "");
            tv_plan_content.setText(planWrapper.getPlanContent());
            // The background image is requested only for a non-empty URL, with ImageUrlUtils
            // appending the thumbnail options.
            if (!TextUtils.isEmpty(planWrapper.getPlanBg())) {
                iv_plan_bg.setImageURI(ImageUrlUtils.appendThumbVersion(planWrapper.getPlanBg()
                    , "!/compress/true/rotate/auto/format/webp/quality/90"));
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
            // Without an end time, the range ends at the last millisecond of the last day: start +
            // days × 86,400,000 − 1. For a 7-day plan the range runs from the start date to six
            // days later. Dates use the default locale and time zone.
            if (endTime == 0) {
                tv_plan_time.setText(f.format(startTime) + " - " + f.format(startTime + days * 24 * 3600 * 1000L - 1));
            } else {
                tv_plan_time.setText(f.format(startTime) + " - " + f.format(endTime));
            }
        }
    }
}
