/*
 * Puts a training plan's days into the device calendar through CalendarContract. Two keys per plan
 * are kept in the "train_calendar" store: plan_<id>, a flag that isInCalendar reads, and
 * events_<id>, the inserted event ids joined by commas. addToCalendar sets the flag only while
 * WRITE_CALENDAR is granted. Otherwise it requests both calendar permissions under
 * REQUEST_CALENDAR and returns false. addCalendarEvent replaces the plan's events and saves their
 * ids, and removeFromCalendar clears the flag and deletes the saved events. Every outcome reaches
 * the screen through DataChangeListener.
 */
package app.core.training.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.evterix.training.bean.TrainData;
import co.evterix.training.bean.UserTrainPlan;

import app.progress.ProgressToastView;
import app.util2.PreferenceStore;
import training.listener.DataChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Keeps which plans are in the phone's calendar, and the ids of the events put there for each, so
 * that they can be taken out again. Without the calendar permission it asks for it (request code
 * 1001, which the plan screen answers) and keeps nothing.
 */
public class CalendarHelperImpl implements CalendarHelper {
    /**
     * Public so the code that receives the permission answer can match it to this request.
     */
    public static final int REQUEST_CALENDAR = 1001;
    /**
     * One hour in milliseconds. Each event ends this long after it starts.
     */
    private static final long HOUR = 3600 * 1000L;

    private final Activity activity;
    private final DataChangeListener listener;
    private final ProgressToastView progressView;
    private final PreferenceStore store = PreferenceStore.getInstance("train_calendar");

    public CalendarHelperImpl(Activity activity, DataChangeListener listener, ProgressToastView progressView) {
        this.activity = activity;
        this.listener = listener;
        this.progressView = progressView;
    }

    @Override
    public boolean isInCalendar(int planId) {
        // False by default, and false again after removeFromCalendar removes the key.
        return store.getBoolean("plan_" + planId, false);
    }

    @Override
    public boolean addToCalendar(int planId) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR}, REQUEST_CALENDAR);
            // Nothing is stored yet. The permission answer arrives later, outside this method.
            return false;
        }
        store.putBoolean("plan_" + planId, true);
        listener.onSyncStateChanged(true);
        return true;
    }

    @Override
    public void removeFromCalendar(int planId) {
        // Read before anything is removed. An empty string means no ids were saved, and then no
        // delete runs and onEventDelete is not called.
        String events = store.getString("events_" + planId, "");
        store.remove("plan_" + planId);
        listener.onSyncStateChanged(false);
        if (!events.isEmpty()) {
            listener.onEventDelete(deleteEvents(planId, events));
        }
    }

    /**
     * Returns false if any single delete threw, but the other ids are still tried. The saved ids
     * are dropped either way, so a failed id is never tried again.
     */
    private boolean deleteEvents(int planId, String events) {
        boolean deleted = true;
        for (String id : TextUtils.split(events, ",")) {
            try {
                activity.getContentResolver().delete(
                        Uri.withAppendedPath(CalendarContract.Events.CONTENT_URI, id), null, null);
            } catch (RuntimeException e) {
                deleted = false;
            }
        }
        store.remove("events_" + planId);
        return deleted;
    }

    @Override
    public void addCalendarEvent(int planId, String planName, UserTrainPlan userPlan, List<TrainData> trainDatas,
                                 int hourOfDay, int minute) {
        progressView.showProgress("", false);
        boolean inserted = false;
        try {
            // Is -1 when there is no calendar or it cannot be read. Then nothing is deleted or
            // inserted, and the listener hears false.
            long calendarId = firstCalendarId();
            if (calendarId >= 0 && userPlan != null) {
                // Earlier events are removed first, so a plan holds only one set. With no saved
                // ids, TextUtils.split gives an empty array and nothing is deleted.
                deleteEvents(planId, store.getString("events_" + planId, ""));
                List<String> ids = new ArrayList<>();
                for (TrainData data : trainDatas) {
                    // Rest days (type 2) and days the user's plan does not hold get no event.
                    if (data.getUserTrainPlanDetail() == null || data.getPlanDetail().getDetailType() == 2) {
                        continue;
                    }
                    Calendar start = Calendar.getInstance();
                    // The dateline is in seconds, so it is multiplied by 1000. For example, 86400
                    // becomes 86400000 ms. The clock time is then replaced with hourOfDay:minute
                    // in the phone's default time zone.
                    start.setTimeInMillis(data.getUserTrainPlanDetail().getTrainDateline() * 1000L);
                    start.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    start.set(Calendar.MINUTE, minute);
                    start.set(Calendar.SECOND, 0);
                    ContentValues values = new ContentValues();
                    values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                    values.put(CalendarContract.Events.TITLE, planName);
                    values.put(CalendarContract.Events.DESCRIPTION, data.getPlanDetail().getDetailName());
                    values.put(CalendarContract.Events.DTSTART, start.getTimeInMillis());
                    values.put(CalendarContract.Events.DTEND, start.getTimeInMillis() + HOUR);
                    // The same default zone that Calendar.getInstance used when the hour was set.
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    Uri uri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
                    // A null Uri means the insert was refused. That day is skipped and not
                    // counted.
                    if (uri != null) {
                        // The last path segment is the new event's id, which deleteEvents later
                        // appends to Events.CONTENT_URI.
                        ids.add(uri.getLastPathSegment());
                    }
                }
                // Success means at least one event was inserted. If none were, the old events are
                // already gone and the flag is left unchanged.
                inserted = !ids.isEmpty();
                if (inserted) {
                    store.putString("events_" + planId, TextUtils.join(",", ids));
                    // This sets the flag even when addToCalendar was never called.
                    store.putBoolean("plan_" + planId, true);
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure, including a SecurityException, ends as false. Ids inserted
            // before the failure are not saved.
            inserted = false;
        }
        // Reached on every path because failures are caught above, so the progress shown at the
        // start is always cancelled, and the listener hears once.
        progressView.cancel();
        listener.onEventInsert(inserted);
    }

    /** The first calendar of the phone, or -1 when there is none or it may not be read. */
    private long firstCalendarId() {
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // Only the first row is read; a null cursor or an empty one gives -1.
            // try-with-resources closes the cursor on each return and skips it when null.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
