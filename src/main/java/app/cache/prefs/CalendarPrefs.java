/*
 * Reads and writes calendar settings across two stores. The records-update time and the
 * calendar-visible flag live in the personal store. The two Olmarathon integers live in the
 * default store. Every getter falls back to 0 or false when its key was never written.
 */
package app.cache.prefs;

import app.util2.PreferenceStore;

public class CalendarPrefs {
    private static final String SHOW_CALENDAR_KEY = "SHOW_CALENDAR";
    /**
     * The personal store holds per-user values. The default store, below, holds the Olmarathon
     * values.
     */
    public PreferenceStore personalPrefs;
    public PreferenceStore defaultPrefs;

    private static final String OLMARATHON_UPDATE_DAY_KEY = "OLMARRTHON_UPDATE_DAY";
    private static final String OLMARATHON_ID_TIPS_KEY = "OLMARATHON_ID_TIPS";

    public CalendarPrefs() {
        personalPrefs = PreferenceStore.openPersonal();
        defaultPrefs = PreferenceStore.getDefault();
    }

    public CalendarPrefs(PreferenceStore personalSharedPres, PreferenceStore defaultSharedPres){
        personalPrefs = personalSharedPres;
        defaultPrefs = defaultSharedPres;
    }

    public long getLastUpdateRecordsTime() {
        // Returns 0 when nothing has been saved, so isRecordsStale then always reports true.
        return personalPrefs.getLong("lastUpdateRecordsTime", 0);
    }

    public int getOlmarathonIdTips() {
        return defaultPrefs.getInt(OLMARATHON_ID_TIPS_KEY, 0);
    }

    public int getOlmarathonUpdateDay() {
        return defaultPrefs.getInt(OLMARATHON_UPDATE_DAY_KEY, 0);
    }

    public boolean isRecordsStale() {
        // Stale means more than 60*120*1000 = 7,200,000 ms (two hours) since the saved time. For
        // example, saved at 1,000,000 and now 8,200,001 gives 7,200,001, which is greater than
        // 7,200,000, so the result is true.
        return System.currentTimeMillis() - getLastUpdateRecordsTime() > 60 * 120 * 1000;
    }

    public boolean isShowCalendar() {
        return personalPrefs.getBoolean(SHOW_CALENDAR_KEY, false);
    }

    public void setOlmarathonIdTips(int date) {

        defaultPrefs.putInt(OLMARATHON_ID_TIPS_KEY, date);
    }

    public void setOlmarathonUpdateDay(int date) {
        defaultPrefs.putInt(OLMARATHON_UPDATE_DAY_KEY, date);
    }

    public void setLastUpdateRecordsTime(long time) {
        personalPrefs.putLong("lastUpdateRecordsTime", time);
    }

    public void setShowCalendar(boolean isShow) {
        personalPrefs.putBoolean(SHOW_CALENDAR_KEY, isShow);
    }
}
