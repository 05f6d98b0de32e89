package app.runner.base.chart;

import java.util.List;

import app.core.base.chart.KiloNodes;
import co.evterix.app.bean.StepNode;

/**
 * The values and labels of a record's step chart.
 */
public class ChartDataUtil {
    private static final int LABEL_COUNT = 5;

    /** Steps per minute of each 5-second sample. */
    public static float[] getStepValues(List<StepNode> nodes) {
        return KiloNodes.extractFrequencies(nodes);
    }

    /** Kilometre labels from the start to the run's distance, evenly spaced. */
    public static String[] getLabels(int meter) {
        String[] labels = new String[LABEL_COUNT];
        for (int i = 0; i < LABEL_COUNT; i++) {
            labels[i] = String.format(java.util.Locale.US, "%.1f", meter / 1000f * i / (LABEL_COUNT - 1));
        }
        return labels;
    }
}
