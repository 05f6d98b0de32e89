/*
 * Opens the run calendar from the "me" tab, hosted in a bare AppCompatActivity, and reads its two
 * RecyclerViews: the day grid and the list of runs for the chosen day. Every server call gets a
 * 404, so what the lists show comes from runs saved on the phone through the record service. Lists
 * are measured and laid out at a fixed size before holders are read, because a RecyclerView binds
 * holders only during layout. The last test replaces the grid's dates with a month of its own to
 * check the selection band.
 */
package co.evterix.middleware.activity.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GComponentCenter;

import org.joda.time.DateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.LoginUserHolder;
import app.util2.ServerConfig;
import co.evterix.app.domain.RunRecord;
import co.evterix.middleware.R;
import co.evterix.middleware.bean.HomeCalendarDate;
import co.evterix.middleware.fragment_v5.HomeMeFragmentV5;
import co.evterix.middleware.widget.calendar.HomeCalendarAdapter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The "me" tab's calendar row opens the run calendar, which chooses today and lists today's run
 * kept on the phone; tapping another day with a run chooses that day and lists its run.
 */
@RunWith(RobolectricTestRunner.class)
public class PriradexCalendarActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        RuntimeEnvironment.getApplication();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Every path gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        LoginUserHolder.getInstance().uid = 42;
    }

    @After
    public void stop() throws Exception {
        LoginUserHolder.getInstance().uid = 0;
        server.shutdown();
    }

    private static PriradexCalendarActivity openFromTheMeTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMeFragmentV5 tab = new HomeMeFragmentV5();
        // commitNow attaches the tab synchronously, so its view exists for the click on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.requireView().findViewById(R.id.layout_calendar).performClick();
        // The click can post work; idling the main looper runs it before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Confirms the tap reached the calendar screen and not some other one.
        assertEquals(PriradexCalendarActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PriradexCalendarActivity.class, intent).setup().get();
    }

    private static RecyclerView layOut(RecyclerView list) {
        // The size is 1080 by 1200 pixels, EXACTLY, which gives the list room for several rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return list;
    }

    @Test
    public void theCalendarListsTodaysRun() {
        RunRecord today = new RunRecord();
        today.fid = 9;
        today.postRunId = 90;
        today.setMeter(5230);
        today.setSecond(1800);
        // lasttime is in seconds, so the current millis are divided by 1000; this puts the run on
        // today, the day the calendar chooses when it opens.
        today.setLasttime(System.currentTimeMillis() / 1000);
        GComponentCenter.RecordDataServiceImpl().save(today);

        RecyclerView events = layOut(openFromTheMeTab().findViewById(R.id.rv_events));
        // Today's run, then the list's footer.
        assertEquals(2, events.getAdapter().getItemCount());
        View row = events.findViewHolderForAdapterPosition(0).itemView;
        // 5230 metres show as 5.23 kilometres, and 1800 seconds show as 0:30:00 in hours, minutes
        // and seconds.
        assertEquals("跑步 5.23公里", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0:30:00", ((TextView) row.findViewById(R.id.tv_metadata)).getText().toString());
    }

    @Test
    public void tappingADayWithARunChoosesIt() {
        DateTime today = DateTime.now();
        // The run goes on the 1st of this month, or on the 2nd when today is the 1st, so it is
        // never today's date but always falls in the same month.
        DateTime runDay = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1).withTime(12, 0, 0, 0);
        RunRecord run = new RunRecord();
        run.fid = 8;
        run.postRunId = 80;
        run.setMeter(5230);
        run.setSecond(1800);
        run.setLasttime(runDay.getMillis() / 1000);
        GComponentCenter.RecordDataServiceImpl().save(run);

        PriradexCalendarActivity calendar = openFromTheMeTab();
        RecyclerView days = layOut(calendar.findViewById(R.id.rv_calendar));
        HomeCalendarAdapter adapter = (HomeCalendarAdapter) days.getAdapter();
        int position = 0;
        // Cells with no date are skipped; the first cell whose day of month matches the run's day
        // is the one to tap.
        while (adapter.getItem(position).getDate() == null || adapter.getItem(position).getDate().getDayOfMonth() != runDay.getDayOfMonth()) {
            position++;
        }
        days.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tapped position becomes the adapter's selection, and the run list is laid out again
        // so it shows that day's run.
        assertEquals(position, adapter.getSelectedPosition());
        RecyclerView events = layOut(calendar.findViewById(R.id.rv_events));
        View row = events.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("跑步 5.23公里", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    /** January 2025 starts on a Wednesday: the 2nd sits in the first week, the 14th and 15th in the third. */
    @Test
    public void tappingADayInAnotherWeekMovesTheWeeksBand() {
        RecyclerView days = openFromTheMeTab().findViewById(R.id.rv_calendar);
        HomeCalendarAdapter adapter = (HomeCalendarAdapter) days.getAdapter();
        List<HomeCalendarDate> january = new ArrayList<>();
        // The grid's dates become the 1st to the 31st, one per position, so position p holds day
        // p+1.
        for (int day = 1; day <= 31; day++) {
            january.add(new HomeCalendarDate(new DateTime(2025, 1, day, 12, 0), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList()));
        }
        adapter.setDates(january);
        // The selection starts at position 3, the 4th; the click at position 16 chooses the 17th.
        adapter.setSelectedPosition(3);
        layOut(days).findViewHolderForAdapterPosition(16).itemView.performClick();
        // A second layout, so the holders read below are bound after the click.
        layOut(days);

        HomeCalendarAdapter.VH third = (HomeCalendarAdapter.VH) days.findViewHolderForAdapterPosition(4);
        HomeCalendarAdapter.VH fourteenth = (HomeCalendarAdapter.VH) days.findViewHolderForAdapterPosition(15);
        // A ColorDrawable colour of 0 is transparent: the band behind the 5th is cleared, while
        // the band behind the 16th has a colour.
        assertEquals(0, ((ColorDrawable) third.rl_line_bg.getBackground()).getColor());
        assertNotEquals(0, ((ColorDrawable) fourteenth.rl_line_bg.getBackground()).getColor());
    }
}
