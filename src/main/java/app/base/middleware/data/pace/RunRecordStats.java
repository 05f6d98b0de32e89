package app.base.middleware.data.pace;

import app.shoe.comment.RunRecordWrapper;
import co.evterix.app.domain.RunRecord;

/**
 * A record's figures for its pace card, and whether the record page shows all of its data cards.
 */
public class RunRecordStats extends RunRecordWrapper {
    private static boolean expanded;

    public RunRecordStats(RunRecord record) {
        super(record);
    }

    public String getAveragePace() {
        return getAvgPace();
    }

    public static boolean isExpanded() {
        return expanded;
    }

    public static void expand() {
        expanded = true;
    }

    public static void collapse() {
        expanded = false;
    }
}
