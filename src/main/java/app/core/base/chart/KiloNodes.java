package app.core.base.chart;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.bean.StepNode;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.widget.ChartBaseView;

/**
 * The axes and values of a run's charts. Y-axis labels for a chart of values (metres of elevation):
 * five evenly spaced whole-number labels from the lowest to the highest value, rounded outwards to
 * a step of 1, 2 or 5 x 10^n.
 */
public class KiloNodes {
    private static final int LABEL_COUNT = 5;

    public static List<ChartBaseView.AxisLabel> computeLabels(float[] values) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (float v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        if (values.length == 0) {
            min = max = 0;
        }
        double raw = Math.max(1, (max - min) / (LABEL_COUNT - 1));
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude <= 1 ? magnitude : raw / magnitude <= 2 ? 2 * magnitude : raw / magnitude <= 5 ? 5 * magnitude : 10 * magnitude;
        double start = Math.floor(min / step) * step;
        while (start + (LABEL_COUNT - 1) * step < max) {
            double m = Math.pow(10, Math.floor(Math.log10(step)));
            step = step / m < 1.5 ? 2 * m : step / m < 3.5 ? 5 * m : 10 * m;
            start = Math.floor(min / step) * step;
        }
        List<ChartBaseView.AxisLabel> labels = new ArrayList<>();
        for (int i = 0; i < LABEL_COUNT; i++) {
            int value = (int) Math.round(start + i * step);
            labels.add(new ChartBaseView.AxisLabel(value, String.valueOf(value)));
        }
        return labels;
    }

    public static List<ChartBaseView.AxisLabel> buildElevationLabels(float[] heights) {
        return computeLabels(heights);
    }

    /** Labels from 0 up to the highest heart rate, in the same rounded steps. */
    public static List<ChartBaseView.AxisLabel> buildHeartLabels(float[] rates) {
        float[] withZero = new float[rates.length + 1];
        System.arraycopy(rates, 0, withZero, 1, rates.length);
        return computeLabels(withZero);
    }

    /** Minute labels of the time axis: 0 and four more evenly spaced whole minutes to the end. */
    public static List<ChartBaseView.AxisLabel> buildTimeLabels(int second) {
        int minutes = second / 60;
        List<ChartBaseView.AxisLabel> labels = new ArrayList<>();
        for (int i = 0; i < LABEL_COUNT; i++) {
            int value = minutes * i / (LABEL_COUNT - 1);
            if (i == 0 || value > labels.get(labels.size() - 1).value) {
                labels.add(new ChartBaseView.AxisLabel(value, String.valueOf(value)));
            }
        }
        return labels;
    }

    /** Steps per minute of each 5-second sample. */
    public static float[] extractFrequencies(List<StepNode> nodes) {
        float[] values = new float[nodes.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = nodes.get(i).step5 * 12f;
        }
        return values;
    }

    /** Meters a step of each sample of the record's steps; not a number where no step was taken. */
    public static float[] extractStrides(RunRecord record) {
        List<StepNode> nodes = StepNode.fromJson(record.stepcontent);
        float[] strides = new float[nodes.size()];
        for (int i = 0; i < strides.length; i++) {
            StepNode node = nodes.get(i);
            strides[i] = node.step5 == 0 ? Float.NaN : node.distance5 / (float) node.step5;
        }
        return strides;
    }

    public static boolean hasWarning(float[] strides) {
        for (float stride : strides) {
            if (Float.isNaN(stride) || Float.isInfinite(stride)) {
                return true;
            }
        }
        return false;
    }

    /** The strides with each sample that is not a number as 0. */
    public static float[] convertStrides(float[] strides) {
        float[] converted = new float[strides.length];
        for (int i = 0; i < strides.length; i++) {
            converted[i] = Float.isNaN(strides[i]) || Float.isInfinite(strides[i]) ? 0 : strides[i];
        }
        return converted;
    }
}
