package co.evterix.app.domain;

import java.util.Locale;

import app.shoe.comment.RunRecordWrapper;
import app.util2.DistanceFormatter;
import app.util2.ResourceUtils;
import app.util2.TimeFormatter;
import co.evterix.app.R;

/**
 * A run's figures as its share texts give them: kilometres, time, pace, speed (km/h), calories, and
 * the link the share carries (the app's download page for a run).
 */
public class RunRecordData {
    public String kilos;
    public String time;
    public String pace;
    public String speed;
    public String kilocalorie;
    public String url;

    public static RunRecordData getShareData(RunRecord record) {
        RunRecordData data = new RunRecordData();
        data.kilos = DistanceFormatter.format((long) record.getMeter());
        data.time = TimeFormatter.formatDuration(record.getSecond());
        data.pace = new RunRecordWrapper(record).getAvgPace();
        data.speed = record.getSecond() > 0
                ? String.format(Locale.US, "%.2f", record.getMeter() / 1000f / (record.getSecond() / 3600f)) : "0.00";
        data.kilocalorie = String.valueOf(record.getDaka());
        data.url = ResourceUtils.getString(R.string.qrcode_run_full);
        return data;
    }
}
