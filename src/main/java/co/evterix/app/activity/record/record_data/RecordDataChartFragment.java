/*
 * Draws the step curve of a run record once the shared view model delivers a full record. The
 * record's step JSON is parsed into nodes, turned into chart values, and labelled on the x axis
 * from the record's meters. The curve is then revealed either with a delayed animation or at once,
 * depending on a fragment argument read in initView.
 */
package co.evterix.app.activity.record.record_data;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import co.evterix.app.R;
import co.evterix.app.bean.StepNode;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.CurveChartView;

import app.runner.base.chart.ChartDataUtil;

import java.util.List;

public class RecordDataChartFragment extends RunDataBaseFragment {
    private CurveChartView chartView;
    private RelativeLayout chartLayout;


    private void drawChart(RunRecord runRecord) {
        chartView = rootView.findViewById(R.id.view_sensor_run_finish_chat);

        try {
            // With no record or no step JSON nothing is set on the chart, so it stays as laid out.
            if (runRecord == null || TextUtils.isEmpty(runRecord.stepcontent)) {
                return;
            }

            List<StepNode> stepNodes = StepNode.fromJson(runRecord.stepcontent);
            if (stepNodes.size() > 0) {
                //-----画图
                float[] values = ChartDataUtil.getStepValues(stepNodes);
                String[] labels = ChartDataUtil.getLabels(runRecord.getMeter());

                chartView.setLabelsX(labels);
                chartView.setData(runRecord,values);

                // The reveal is posted 400 ms later on a new Handler, then startAnimation(2000)
                // runs on the chart view.
                if (animationDraw){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chartView.startAnimation(2000);
                        }
                    }, 400);
                } else {
                    // Progress 1f shows the whole curve with no animation.
                    chartView.setProgress(1f);
                }
            }
        } catch (Exception e) {
        }
    }


    private boolean animationDraw = true;

    @Override
    public void initView(View rootView) {
        chartLayout = rootView.findViewById(R.id.rl_record_char_layout);
        if (getArguments() != null) {
            // When the "is_animation_draw" key is absent the animation stays on.
            animationDraw = getArguments().getBoolean("is_animation_draw", true);
        }
        // Drawing happens later, in onRecordLoaded, once the observer gets a full record.
        observeRecord();
    }

    @Override
    public void onRecordLoaded(RunRecord runRecord) {
        drawChart(runRecord);
    }

    @Override
    public RelativeLayout getContentLayout() {
        return chartLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_chart_r;
    }
}
