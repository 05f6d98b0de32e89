package app.core.base.chart;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.widget.ChartBaseView;

/**
 * Y-axis labels for a chart of values (metres of elevation): five evenly spaced whole-number
 * labels from the lowest to the highest value, rounded outwards to a step of 1, 2 or 5 x 10^n.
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
        List<ChartBaseView.AxisLabel> labels = new ArrayList<>();
        for (int i = 0; i < LABEL_COUNT; i++) {
            int value = (int) Math.round(start + i * step);
            labels.add(new ChartBaseView.AxisLabel(value, String.valueOf(value)));
        }
        return labels;
    }
}
