package app.base.weekly.cache;

import co.evterix.weeklyReport.bean.WeeklyReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util2.PreferenceStore;

import java.util.List;

/**
 * The weekly reports last loaded, kept so the report screen opens without asking again.
 */
public class ReportCache {
    private static final String KEY = "weekly_reports";

    private final PreferenceStore store = PreferenceStore.getInstance("weekly_report");

    /**
     * The saved reports, or null when none were saved.
     */
    public List<WeeklyReport> getReports() {
        String json = store.getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<WeeklyReport>>() {
        }.getType());
    }

    public void save(List<WeeklyReport> reports) {
        store.putString(KEY, new Gson().toJson(reports));
    }
}
