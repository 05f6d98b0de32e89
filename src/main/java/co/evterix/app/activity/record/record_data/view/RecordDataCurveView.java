/*
 * Shows one run record as a set of curve charts: step frequency, stride, elevation and heart rate,
 * each with its summary numbers. The constructor inflates the layout, binds the views and applies
 * the number typeface. setRecord then stores the record that every update method reads and picks
 * which updates run from runType and the record's data. The frequency and stride updates may raise
 * hasStepWarning, which setScreenShotMode reads later, so it is only meaningful after setRecord.
 * Each chart update catches and drops any exception, so a chart can stay half configured while the
 * summary texts after the try block are still filled.
 */
package co.evterix.app.activity.record.record_data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.bean.StepNode;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.ChartBaseView;
import co.evterix.app.widget.RunCurveChartView;

import com.alibaba.fastjson.JSON;

import app.core.base.chart.KiloNodes;
import app.util2.FontUtils;
import app.util2.DecimalFormatter;
import app.util2.RangeSmoother;
import app.shoe.comment.RunRecordWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 跑步记录数据的曲线图
 */
public class RecordDataCurveView extends FrameLayout {
    /**
     * Set to true by the frequency or stride update when step data is missing; nothing in this
     * class sets it back to false.
     */
    private boolean hasStepWarning;
    /**
     * Null until setRecord receives a non-null record; the update methods dereference it without
     * checking.
     */
    private RunRecord record;
    @BindView(R.id.ll_detail_step)
    public LinearLayout llStep;
    @BindView(R.id.ll_detail_elevate)
    public LinearLayout llElevate;
    @BindView(R.id.ll_detail_heart)
    public LinearLayout llHeart;

    @BindView(R.id.tv_detail_step_title)
    public TextView tvStepTitle;

    @BindView(R.id.tv_detail_step_freq_unit)
    public TextView tvStepFreqUnit;

    @BindView(R.id.chart_detail_step_freq)
    public RunCurveChartView freqChart;
    @BindView(R.id.chart_detail_step_stride)
    public RunCurveChartView strideChart;
    @BindView(R.id.chart_detail_elevate)
    public RunCurveChartView elevateChart;
    @BindView(R.id.chart_detail_heart)
    public RunCurveChartView heartChart;

    @BindView(R.id.ll_detail_step_warning)
    public LinearLayout llStepWarning;
    @BindView(R.id.ll_detail_elevate_warning)
    public LinearLayout llElevateNoData;


    @BindView(R.id.tv_heartbeat_max)
    public TextView tv_heartbeat_max;
    @BindView(R.id.tv_heartbeat_min)
    public TextView tv_heartbeat_min;
    @BindView(R.id.tv_heartbeat_average)
    public TextView tv_heartbeat_average;
    @BindView(R.id.tv_avg_step_stride)
    public TextView tv_avg_step_stride;
    @BindView(R.id.tv_freq_average)
    public TextView tv_freq_average;
    @BindView(R.id.layout_avg_step_stride)
    public View layout_avg_step_stride;
    @BindView(R.id.tv_clim_sum)
    public TextView tv_clim_sum; //累计爬升高度

    public RecordDataCurveView(Context context) {
        this(context, null);
    }

    public RecordDataCurveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDataCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_record_data_curve, this);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since it sets the typeface on the bound text views.
        applyNumberTypeface();
    }

    private List<StepNode> parseStepNodes(RunRecord record) {
        return StepNode.fromJson(record.stepcontent);
    }

    /**
     * 更新步频曲线图及平均步频、步长
     */
    private void updateFrequencyChart() {
        // TextUtils.isEmpty is true for null too, so a null stepcontent is replaced with "" on the
        // shared record before it is parsed.
        if (TextUtils.isEmpty(record.stepcontent)) {
            record.stepcontent = "";
        }
        try {
            freqChart.setDrawHorizontalGrid(true);
            freqChart.setUnitTextX(getContext().getString(R.string.minute));
            freqChart.setPaintColor(ContextCompat.getColor(getContext(), R.color.v4_gold));
            if (record.runType == 1) {
                freqChart.setShowMinWidth(true);
            }
            // Type 7 runs never raise the step warning here, even without step data.
            if (!hasStepData() && record.runType != 7) {
                hasStepWarning = true;
            }

            // X labels come from the duration in seconds, and the last label is the whole number
            // of minutes, e.g. 1830 s gives 30.
            List<ChartBaseView.AxisLabel> xLabels = KiloNodes.buildTimeLabels(record.second);
            freqChart.setLabelsX(xLabels);
            freqChart.setMaxXLable(record.second / 60);
            // A 0–100 Y axis is the default; it is replaced by the 0–250 axis below only when step
            // nodes exist.
            freqChart.addYLabel(50, "50");
            freqChart.addYLabel(100, "100");
            freqChart.setYMax(100f);

            List<StepNode> stepDatas = parseStepNodes(record);
            if (stepDatas.size() > 0) {
                float[] freqData = KiloNodes.extractFrequencies(stepDatas);
                freqData = RangeSmoother.smoothArray(freqData,100f);

                // Intervals of 0 and 5 leave values unchanged. Otherwise the values are divided by
                // interval / 5, e.g. 10 halves them and 15 divides by 3.
                // Results are capped at 250, the top of the axis.
                if (record.getSampleinterval() != 0 && record.getSampleinterval() != 5) {
                    float sampleInterval = record.getSampleinterval() / 5f;   // 按采样间隔修正步频
                    for (int i = 0; i < freqData.length; i++) {
                        freqData[i] = freqData[i] / sampleInterval;
                        if (freqData[i] > 250) {
                            freqData[i] = 250;
                        }
                    }
                }

                int maxFreq = 0;
                for (float aFreqData : freqData) {
                    maxFreq = Math.max((int) aFreqData, maxFreq);
                }
                List<ChartBaseView.AxisLabel> freqLabels = new ArrayList<>();
                // The 0 and 250 entries have empty text, so they fix the ends of the axis without
                // printing a number.
                freqLabels.add(new ChartBaseView.AxisLabel(0f, ""));
                freqLabels.add(new ChartBaseView.AxisLabel(50f, "50"));
                freqLabels.add(new ChartBaseView.AxisLabel(100f, "100"));
                freqLabels.add(new ChartBaseView.AxisLabel(150f, "150"));
                freqLabels.add(new ChartBaseView.AxisLabel(200f, "200"));
                freqLabels.add(new ChartBaseView.AxisLabel(250f, ""));
                freqChart.setLabelsY(freqLabels);
                // Setting XMax to the last index makes the points span the full X axis.
                freqChart.setXMax(freqData.length - 1);
                freqChart.setYMax(250f);
                freqChart.setData(freqData);
                // If an exception is thrown before this point, llStep keeps whatever visibility it
                // had.
                llStep.setVisibility(View.VISIBLE);
            } else {
                llStep.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // The getter decides what each view shows, not the local name: getFreqAverage goes to
        // tv_freq_average and getStrideAverage to tv_avg_step_stride.
        RunRecordWrapper helper = new RunRecordWrapper(record);
        final String formatStride = helper.getFreqAverage();
        String formatFrequency = helper.getStrideAverage();
        tv_avg_step_stride.setText(formatFrequency);
        tv_freq_average.setText(formatStride);
        // The average stride row is shown only for runType 1.
        layout_avg_step_stride.setVisibility(record.runType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新心率曲线图及最大、最小、平均心率
     */
    private void updateHeartRateViews() {
        if (TextUtils.isEmpty(record.getHeartRate())) {
            record.setHeartRate("");
        }

        // These chart-derived values keep their start values (0, MAX_VALUE, 0) if parsing fails or
        // the list is empty; the fallback logic below relies on that.
        int maxHeartRate = 0; //最大心率
        int minHeartRate = Integer.MAX_VALUE; //最小心率
        int avgHeartRate = 0; //平均心率
        //绘制折线图
        try {
            heartChart.setPaintColor(ContextCompat.getColor(getContext(), R.color.v4_red));
            heartChart.setDrawHorizontalGrid(true);
            heartChart.setUnitTextX(getContext().getString(R.string.minute));


            List<ChartBaseView.AxisLabel> xLabels = KiloNodes.buildTimeLabels(record.second);
            heartChart.setLabelsX(xLabels);
            heartChart.setMaxXLable(record.second / 60);

            List<Float> heartRatesDatas = JSON.parseArray(record.getHeartRate(), Float.class); // 心率是JSON数组字符串
            if (heartRatesDatas.size() > 0) {
                float[] points = new float[heartRatesDatas.size()];
                float sumHeartBeat = 0;
                for (int i = 0; i < heartRatesDatas.size(); i++) {
                    points[i] = heartRatesDatas.get(i);
                    maxHeartRate = Math.max((int) points[i], maxHeartRate);
                    minHeartRate = Math.min((int) points[i], minHeartRate);
                    sumHeartBeat += points[i];
                }

                // The average is truncated and counts zero or negative points, e.g. [100, 0, 110]
                // gives 210 / 3 = 70.
                avgHeartRate = (int) (sumHeartBeat / points.length);

                // Points at or below 0 are handed to the chart as problem indices.
                List<Integer> problemIndexList = new ArrayList<>();
                for (int i = 0; i < points.length; i++) {
                    if (points[i] <= 0f) {
                        problemIndexList.add(i);
                    }
                }
                heartChart.setProblemIndexList(problemIndexList);

                float maxHeartBeat = 0;
                float minHeartBeat = Integer.MAX_VALUE;
                List<ChartBaseView.AxisLabel> heartRateLabels = KiloNodes.buildHeartLabels(points);
                for (ChartBaseView.AxisLabel kilometerNode : heartRateLabels) {
                    maxHeartBeat = kilometerNode.value > maxHeartBeat ? kilometerNode.value : maxHeartBeat;
                    minHeartBeat = kilometerNode.value < minHeartBeat ? kilometerNode.value : minHeartBeat;
                }

                // Removes the first label whose text is "0". The break stops the for-each right
                // after the removal, so the iterator is not advanced over the changed list.
                for (ChartBaseView.AxisLabel bean : heartRateLabels) {
                    if (bean.text.equals("0")) {
                        heartRateLabels.remove(bean);
                        break;
                    }
                }
                heartChart.setLabelsY(heartRateLabels);
                // The Y maximum is the largest label value, not the largest heart rate.
                heartChart.setYMax(maxHeartBeat);
                heartChart.setYMin(0f);
                heartChart.setData(points);
                llHeart.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }


        //制作心率数据
        RunRecordWrapper helper = new RunRecordWrapper(record);
        // A second set of statistics comes from the wrapper's integer heart rates. An empty list
        // returns here and leaves the three texts unchanged.
        List<Integer> array = helper.getHeartRates();
        if (array.size() == 0) {
            return;
        }

        // Zeros are skipped, so max and min cover only the nonzero readings.
        int max = 0;
        int min = Integer.MAX_VALUE;
        for (Integer integer : array) {
            if (integer != 0) {
                max = integer > max ? integer : max;
                min = integer < min ? integer : min;
            }
        }

        int sum = 0;
        int count = 0;
        for (Integer integer : array) {
            // Only values at or above the nonzero minimum count toward the average, e.g. [0, 120,
            // 140] gives min 120, sum 260, count 2, average 130. If every value is 0, min stays
            // MAX_VALUE, count is 0 and the method returns.
            if (integer >= min) {
                count++;
                sum += integer;
            }
        }
        if (count == 0) {
            return;
        }
        int avg = sum / count;

        // The chart max wins unless it is 0. The chart min wins unless it is 0 or was never set.
        // The list average wins unless it is 0.
        int realMax = maxHeartRate == 0 ? max : maxHeartRate;
        int realMin = minHeartRate == 0 ||
                (minHeartRate == Integer.MAX_VALUE) ? min : minHeartRate;
        int realAvg = avg != 0 ? avg : avgHeartRate;
        //数据修正：曲线图的max、min为0时以统计数据为准，统计平均值不为0时优先使用统计平均值
        if (realAvg <= realMin) { //平均值不大于最小值时
            // For example, max 150, min 120 and average 110 give (150 + 120) / 2 = 135.
            realAvg = (realMax + realMin) / 2; //平均数修正为取最大与最小的中间值
        }
        tv_heartbeat_max.setText(String.valueOf(realMax));
        tv_heartbeat_min.setText(String.valueOf(realMin));
        tv_heartbeat_average.setText(String.valueOf(realAvg));
    }

    private void updateStrideChart() {
        if (TextUtils.isEmpty(record.stepcontent)) {
            record.stepcontent = "";
        }
        try {
            // The stride chart draws no X labels and uses a blank unit, since it sits under the
            // frequency chart that has them.
            strideChart.setDrawXLabels(false);
            strideChart.setUnitTextX(" ");
            strideChart.setPaintColor(ContextCompat.getColor(getContext(), R.color.v4_blue));
            strideChart.setShowMinWidth(true);
            // Without step data the warning is shown and also flagged for setScreenShotMode.
            if (hasStepData()) {
                llStepWarning.setVisibility(View.GONE);
            }else {
                llStepWarning.setVisibility(View.VISIBLE);
                hasStepWarning = true;
            }

            List<ChartBaseView.AxisLabel> xLabels = KiloNodes.buildTimeLabels(record.second);
            strideChart.setLabelsX(xLabels);
            strideChart.setMaxXLable(record.second / 60);
            strideChart.setDrawYLabelOnRight(true);
            // A 0–2 Y axis is the default; it is replaced by 0–2.5 when step nodes exist.
            strideChart.addYLabel(1,"1.0");
            strideChart.addYLabel(2,"2.0");
            strideChart.setYMax(2f);

            List<StepNode> stepDatas = parseStepNodes(record);
            if (stepDatas.size() > 0) {
                // The frequency unit label is shown only when there are step nodes.
                tvStepFreqUnit.setVisibility(View.VISIBLE);
                float[] stride = KiloNodes.extractStrides(record);
                // This recheck on the stride values overrides the warning visibility set above
                // from hasStepData.
                boolean containsNoNumber = KiloNodes.hasWarning(stride);
                if (containsNoNumber) {
                    llStepWarning.setVisibility(View.VISIBLE);
                } else {
                    llStepWarning.setVisibility(View.GONE);
                }
                // Strides are converted, then smoothed, then capped, in that order, so the cap
                // applies to the smoothed values.
                stride = KiloNodes.convertStrides(stride);
                stride = RangeSmoother.smoothArray(stride,1f);

                //步长上限为2.5
                for (int i = 0; i < stride.length; i++) {
                    if (stride[i] > 2.5f) {
                        stride[i] = 2.5f;
                    }
                }
                List<ChartBaseView.AxisLabel> strideLabels = new ArrayList<>();
                strideLabels.add(new ChartBaseView.AxisLabel(0f,""));
                strideLabels.add(new ChartBaseView.AxisLabel(0.5f,"0.5"));
                strideLabels.add(new ChartBaseView.AxisLabel(1f,"1.0"));
                strideLabels.add(new ChartBaseView.AxisLabel(1.5f,"1.5"));
                strideLabels.add(new ChartBaseView.AxisLabel(2f,"2.0"));
                strideLabels.add(new ChartBaseView.AxisLabel(2.5f,""));
                strideChart.setLabelsY(strideLabels);
                strideChart.setYMax(2.5f);
                strideChart.setData(stride);
                // The title says whether stride data was present.
                tvStepTitle.setText(R.string.record_data_rate_stride);
            } else {
                tvStepTitle.setText(R.string.record_data_rate_no_stride);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 给数字文本应用数字字体
     */
    private void applyNumberTypeface() {
        // Only these six number texts get the number typeface.
        List<TextView> arr = Arrays.asList(tv_heartbeat_max, tv_heartbeat_min, tv_heartbeat_average,
                tv_avg_step_stride, tv_freq_average, tv_clim_sum);
        for (TextView textView : arr) {
            textView.setTypeface(FontUtils.getTypeface());
        }
    }

    /**
     * setRecord calls this only for runType 1 records with a non-empty altitude; it reads record,
     * so it needs setRecord first.
     */
    public void updateElevationChart() {
        try {
            List<ChartBaseView.AxisLabel> xLabels = KiloNodes.buildTimeLabels(record.second);
            elevateChart.setLabelsX(xLabels);
            elevateChart.setMaxXLable(record.second / 60);
            elevateChart.setDrawHorizontalGrid(true);
            elevateChart.setUnitTextX(getContext().getString(R.string.minute));
            elevateChart.addYLabel(10,"10");
            elevateChart.addYLabel(20,"20");
            elevateChart.setYMax(20f);
            List<Float> elevateDatas = JSON.parseArray(record.altitude, Float.class);
            if (elevateDatas.size() > 0) {
                // Downsamples by keeping every side-th reading, which keeps at most 40 points. For
                // example, 100 readings give side 3 and 34 points, 39 readings give side 1 and all
                // 39, and 80 readings give side 3 and 27.
                int side = elevateDatas.size() / 40 + 1;
                // The minimum is taken over the sampled points only.
                float minHeight = Float.MAX_VALUE;
                List<Float> elevations = new ArrayList<>();
                for (int i = 0; i < elevateDatas.size(); i += side) {
                    float height = elevateDatas.get(i);
                    elevations.add(height);
                    minHeight = height < minHeight ? height : minHeight;
                }

                float[] height = new float[elevations.size()];
                for (int i = 0; i < elevations.size(); i++) {
                    // A negative minimum shifts every point up so the lowest becomes 0, e.g. [-5,
                    // 3] becomes [5 + -5, 3 + 5] = [0, 8]; otherwise heights stay as recorded.
                    if (minHeight < 0) {
                        height[i] = elevations.get(i) + Math.abs(minHeight);
                    } else {
                        height[i] = elevations.get(i);
                    }
                }

                List<ChartBaseView.AxisLabel> elevationLabels = KiloNodes.buildElevationLabels(height);
                elevateChart.setPaintColor(ContextCompat.getColor(getContext(), R.color.color_FFBB22));
                elevateChart.setLabelsY(elevationLabels);
                int minElevation = Integer.MAX_VALUE;
                int maxElevation = 0;
                // The Y range comes from the label extents, truncated to int.
                for (ChartBaseView.AxisLabel elevationNode : elevationLabels) {
                    minElevation = elevationNode.value < minElevation ? (int) elevationNode.value : minElevation;
                    maxElevation = elevationNode.value > maxElevation ? (int) elevationNode.value : maxElevation;
                }
                elevateChart.setYMax(maxElevation);
                elevateChart.setYMin(minElevation);
                elevateChart.setData(height);
                // The no-data panel is hidden only when altitude readings exist; an empty list
                // leaves both panels unchanged.
                llElevateNoData.setVisibility(View.GONE);
                llElevate.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        //爬升总高度
        RunRecordWrapper recordStats = new RunRecordWrapper(record);
        float climbSum = recordStats.getTotalAscent();
        // A total ascent of -1 is shown as a dash instead of a number.
        if(climbSum == -1){
            tv_clim_sum.setText("-");
        }else {
            tv_clim_sum.setText(new DecimalFormatter("#0.00").format(climbSum));
        }
    }

    /**
     * 运动是否有步频步长数据
     */
    public boolean hasStepData() {
        // Returns false before any record is set; otherwise the wrapper decides.
        if(null == record){
            return false;
        }
        RunRecordWrapper helper = new RunRecordWrapper(record);
        return helper.hasStepData();
    }

    public void setRecord(RunRecord record) {
        // A null record is ignored, and the previous record and views stay as they were.
        if (null == record){
            return;
        }
        this.record = record;

        // The frequency chart is always updated, and it may raise hasStepWarning before the stride
        // chart runs.
        updateFrequencyChart();
        if(record.runType == 1) {
            updateStrideChart();
            if(!TextUtils.isEmpty(record.altitude)){
                updateElevationChart();
            }
        }else{
            // For runs other than type 1, the stride and elevation charts are not touched; only
            // the title changes.
            tvStepTitle.setText(R.string.record_data_rate_no_stride);
        }
        RunRecordWrapper helper = new RunRecordWrapper(record);
        // Heart views are filled only when the wrapper reports heart rate; otherwise llHeart keeps
        // its layout visibility.
        if (helper.hasHeartRate()) {
            updateHeartRateViews();
        }
    }

    /**
     * 截屏模式下，步频数据异常时隐藏步频图表
     */
    public void setScreenShotMode(boolean isScreenShot) {
        // Does nothing unless a step warning was raised. Because the flag is only set after a
        // record is stored, record is non-null below.
        if (!hasStepWarning){
            return;
        }

        if (isScreenShot) {
            llStep.setVisibility(GONE);
        } else {
            // Outside screenshot mode the step panel is shown again only if step nodes exist.
            llStep.setVisibility(parseStepNodes(record).isEmpty() ? GONE : VISIBLE);
        }
    }
}
