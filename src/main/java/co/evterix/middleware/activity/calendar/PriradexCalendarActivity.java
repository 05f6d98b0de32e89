/*
 * Shows the current month as a seven-column grid of days, with a list of the chosen day's events
 * under it. onCreate builds both lists and links them through the date-select listener, so
 * choosing a day hands that day to eventsAdapter. It then fills the grid from loadMonth and
 * selects today. loadMonth reads the month's run records in one query. It then walks the month a
 * day at a time, sorting the runs into days and asking the marathon and training services about
 * each day.
 */
package co.evterix.middleware.activity.calendar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.RouterActivity;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.middleware.provider.BetService;
import app.middleware.provider.MarathonService;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.TrainingService;
import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.app.bean.PublicDateOLMarathon;
import co.evterix.app.bean.PublicDateTraining;
import co.evterix.app.bean.bet.PublicDateBetRun;
import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;
import co.evterix.middleware.bean.HomeCalendarDate;
import co.evterix.middleware.widget.calendar.HomeCalendarAdapter;
import co.evterix.middleware.widget.calendar.HomeCalendarDateEventsAdapter;

import com.grouter.GComponentCenter;

/**
 * The run calendar of the "me" tab: this month's days (HomeCalendarAdapter), each marked with its
 * runs, online marathons and training days, and the chosen day's events below
 * (HomeCalendarDateEventsAdapter). Today is chosen first.
 */
@RouterActivity("PriradexCalendarActivity")
public class PriradexCalendarActivity extends AppCompactBaseActivity {
    private final HomeCalendarAdapter calendarAdapter = new HomeCalendarAdapter();
    private final HomeCalendarDateEventsAdapter eventsAdapter = new HomeCalendarDateEventsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priradex_calendar);
        // The first day of the current month at midnight in the default time zone; it is both the
        // title and the start of the range that loadMonth covers.
        DateTime month = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay();
        ((TextView) findViewById(R.id.tv_month)).setText(month.toString("yyyy年M月"));

        RecyclerView rvCalendar = findViewById(R.id.rv_calendar);
        rvCalendar.setLayoutManager(new GridLayoutManager(this, 7));
        rvCalendar.setAdapter(calendarAdapter);
        calendarAdapter.setRecyclerView(rvCalendar);
        RecyclerView rvEvents = findViewById(R.id.rv_events);
        rvEvents.setLayoutManager(new LinearLayoutManager(this));
        rvEvents.setAdapter(eventsAdapter);

        // The listener is registered before the dates are set and today is selected, so any
        // selection made by those calls already reaches eventsAdapter.
        calendarAdapter.setOnDateSelectListener((position, date) -> eventsAdapter.setDate(date));
        calendarAdapter.setDates(loadMonth(month));
        calendarAdapter.selectToday();
    }

    /** Each day of the month with what falls on it. */
    private static List<HomeCalendarDate> loadMonth(DateTime month) {
        // The range is half-open, from the first of this month up to but not including the first
        // of the next.
        DateTime end = month.plusMonths(1);
        // The bounds are converted from milliseconds to seconds, and the call waits for the
        // query's single value before the loop runs.
        List<RunRecord> runs = GComponentCenter.RecordDataServiceImpl()
                .queryBetween(month.getMillis() / 1000, end.getMillis() / 1000, true).queryList().toBlocking().value();
        MarathonService marathonService = ProviderRegistry.getMarathon();
        TrainingService trainingService = ProviderRegistry.getTraining();
        BetService betService = ProviderRegistry.getBet();
        // A missing bet service or a null list gives an empty list, so the constructor below never
        // receives null bet runs.
        List<PublicDateBetRun> betRuns = betService == null || betService.getBetRuns() == null
                ? Collections.emptyList() : betService.getBetRuns();

        List<HomeCalendarDate> dates = new ArrayList<>();
        // One entry per calendar day, so a 30-day month yields 30 entries; plusDays steps across
        // month lengths without any counting here.
        for (DateTime day = month; day.isBefore(end); day = day.plusDays(1)) {
            long start = day.getMillis();
            long stop = day.plusDays(1).getMillis();
            List<RunRecord> dayRuns = new ArrayList<>();
            for (RunRecord run : runs) {
                // getLasttime is in seconds and is scaled to milliseconds. A run whose time is
                // exactly midnight falls on the day that begins then, not the one before.
                if (run.getLasttime() * 1000 >= start && run.getLasttime() * 1000 < stop) {
                    dayRuns.add(run);
                }
            }
            // getMarathons is given the day's bounds in seconds, while getTrainingsBetween below
            // is given them in milliseconds. A missing service gives an empty list.
            List<PublicDateOLMarathon> marathons = marathonService == null
                    ? new ArrayList<>() : marathonService.getMarathons(start / 1000, stop / 1000);
            List<PublicDateTraining> trainings = trainingService == null
                    ? new ArrayList<>() : trainingService.getTrainingsBetween(start, stop);
            // Every day receives the same whole betRuns list; only the runs, marathons and
            // trainings are split by day.
            dates.add(new HomeCalendarDate(day, marathons, betRuns, trainings, dayRuns));
        }
        return dates;
    }
}
