/*
 * Tests the bet service that ProviderRegistry hands out, against a MockWebServer. The server's
 * dispatcher answers three endpoint prefixes with fixed JSON and answers every other path with an
 * empty success. Setup points the saved API server at the mock server, empties the stored runs
 * through BetDao, and only then fetches the service. Each test starts a load or registers a
 * listener, then polls the main looper until a result appears. The first test checks how the
 * server's second timestamps become per-day entries; the other two check what the listeners
 * receive.
 */
package co.evterix.bet.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.middleware.provider.BetService;
import app.middleware.provider.ProviderRegistry;
import app.util2.ServerConfig;
import bet.store.BetDao;
import co.evterix.app.bean.PublicBetUserStat;
import co.evterix.app.bean.PublicUserBetClass;
import co.evterix.app.bean.bet.PublicDateBetRun;
import lib.base.common.util.time.TimeUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Bets as the rest of the app asks the "bet" provider for them (the program's start registers
 * it): the days of the classes the user runs in, the classes themselves, and the
 * user's totals.
 */
@RunWith(RobolectricTestRunner.class)
public class BetProviderTest {
    /**
     * Midnight in the server zone anchors both the run's start and the expected dates, so the day
     * comparisons hold whatever the JVM's default zone is.
     */
    private static final DateTime MARCH_4 = new DateTime(2024, 3, 4, 0, 0, TimeUtils.Zones.SERVER_ZONE);
    private final MockWebServer server = new MockWebServer();
    private BetService bets;

    @Before
    public void registerTheProvider() throws Exception {
        // The server works in Unix seconds, hence the division by 1000; checkIn falls at 08:00 on
        // March 5, server time.
        long start = MARCH_4.getMillis() / 1000;
        long checkIn = MARCH_4.plusDays(1).plusHours(8).getMillis() / 1000;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/betrun/user/partin/listbytime")) {
                    // The run spans start to start + 2 * 86400, midnight March 4 to midnight March
                    // 6, and completeSheet holds the single check-in second.
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"classId\":31,\"title\":\"May run\","
                            + "\"startRunTime\":" + start + ",\"endRunTime\":" + (start + 2 * 86400)
                            + ",\"checkinTimes\":3,\"completeSheet\":[" + checkIn + "]}]}");
                }
                if (path.startsWith("/betrun/user/current/list")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":[{\"classId\":31,\"title\":\"May run\",\"todayComplete\":1}]}");
                }
                if (path.startsWith("/stat/user/total")) {
                    return new MockResponse().setBody("{\"ret\":0,\"data\":{\"uid\":9,\"freezeAmount\":2200,\"totalDivideAmount\":130}}");
                }
                // Any other request gets ret 0 with an empty data object rather than an HTTP
                // error.
                return new MockResponse().setBody("{\"ret\":0,\"data\":{}}");
            }
        });
        server.start();
        // The base URL carries the port chosen by start(), so this line comes after it; save()
        // persists the config for the code that reads it.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Emptying the stored runs makes the first test's wait on getRuns() end only once the
        // server's answer has been saved.
        new BetDao().saveRuns(new ArrayList<>());
        bets = ProviderRegistry.getBet();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls at most 50 times, running queued main-looper work and then sleeping 100 ms, so it
     * waits about 5 s at most; on timeout it returns silently and the assertions that follow fail.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void eachDayOfARunIsListedWithItsCheckIn() throws Exception {
        bets.loadBets();
        // Waits up to 5 s for the first request; on timeout it returns null and getPath throws.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The query must hold exactly startTime then endTime, each made only of digits.
        assertTrue(request.getPath(), request.getPath().matches("/betrun/user/partin/listbytime\\?startTime=\\d+&endTime=\\d+"));
        // The wait is on the stored runs, because getBetRuns is read after the save.
        idleUntil(() -> !new BetDao().getRuns().isEmpty());

        List<PublicDateBetRun> days = bets.getBetRuns();
        // A run from March 4 to March 6 gives three days, both ends included.
        assertEquals(3, days.size());
        for (int i = 0; i < 3; i++) {
            // Each date is moved into the server zone before toLocalDate, so index i maps to March
            // 4 + i.
            assertEquals(new LocalDate(2024, 3, 4 + i), days.get(i).getDate().withZone(TimeUtils.Zones.SERVER_ZONE).toLocalDate());
            assertEquals("May run", days.get(i).getTitle());
        }
        // Only March 5 has a record time: checkIn seconds times 1000. The days on either side have
        // none.
        assertNull(days.get(0).getRecordDateTime());
        assertEquals(MARCH_4.plusDays(1).plusHours(8).getMillis(), days.get(1).getRecordDateTime().getMillis());
        assertNull(days.get(2).getRecordDateTime());
    }

    @Test
    public void aClassListenerHearsTheClassesTheUserRunsIn() throws Exception {
        List<PublicUserBetClass> heard = new ArrayList<>();
        // No load is started here; the test waits for the listener to receive the one class that
        // /betrun/user/current/list serves.
        bets.addClassListener(heard::addAll);
        idleUntil(() -> !heard.isEmpty());

        assertEquals(1, heard.size());
        assertEquals(31, heard.get(0).getClassId());
    }

    @Test
    public void aStatListenerHearsTheUsersTotals() throws Exception {
        PublicBetUserStat[] heard = new PublicBetUserStat[1];
        // The one-slot array lets the lambda store the stat, since a captured local variable
        // cannot be reassigned.
        bets.addStatListener(stat -> heard[0] = stat);
        idleUntil(() -> heard[0] != null);

        assertNotNull(heard[0]);
        // Both numbers are read straight from the /stat/user/total body.
        assertEquals(2200, heard[0].getFreezeAmount());
        assertEquals(130, heard[0].getTotalDivideAmount());
    }
}
