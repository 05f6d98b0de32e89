/*
 * Tests the trend pager against a MockWebServer whose dispatcher logs each request and answers
 * every one with whatever the answer field holds. This lets a test change the answer partway
 * through and count what was asked. openDayPage adds the pager to a bare activity, lays it out,
 * runs the looper and picks the child page whose SEARCHTYPE argument is 1. The tests cover the day
 * page's shown values, chart drag and figure tags, the requests repeated after a rotation, and the
 * error panel with its retry.
 */
package co.evterix.ppscale.fragment;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.lib.ppscale.db.ScaleDao;
import app.util2.ServerConfig;
import co.evterix.ppscale.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The body scale's trend pages (day, week, month): each asks the server for the current member's
 * trends of the chosen figure and shows the newest average, the chart's padded axis and the
 * period's other averages; a failed answer shows the error panel, whose retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class PPScaleTrendFragmentTest {
    /**
     * Two figures: weight, with a 60 to 71 range and two daily averages, the newer holding one
     * valid and one failed (-1) average; and body fat, with a 2 to 20 range and no averages.
     */
    private static final String TRENDS = "{\"ret\":\"0\",\"msg\":\"ok\",\"data\":{\"itemList\":["
            + "{\"itemType\":1,\"itemName\":\"体重\",\"itemUnit\":\"kg\",\"maxValue\":71,\"minValue\":60,\"aveItemList\":["
            + "{\"createTime\":1699963200,\"showTime\":\"11-14\",\"aveValue\":66.0,\"itemUnit\":\"kg\",\"aveValueList\":[]},"
            + "{\"createTime\":1700049600,\"showTime\":\"11-15\",\"aveValue\":65.5,\"itemUnit\":\"kg\",\"aveValueList\":["
            + "{\"aveValue\":65.5,\"aveItemName\":\"日均体重\",\"itemUnit\":\"kg\",\"itemCompareExplain\":\"-0.5kg\",\"itemArrowPoint\":2},"
            + "{\"aveValue\":-1,\"aveItemName\":\"日均肌肉\",\"itemUnit\":\"kg\",\"itemCompareExplain\":\"x\",\"itemArrowPoint\":0}]}]},"
            + "{\"itemType\":2,\"itemName\":\"体脂率\",\"itemUnit\":\"%\",\"maxValue\":20,\"minValue\":2,\"aveItemList\":[]}]}}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Filled on the server's thread and read on the test's thread, hence a thread-safe queue.
     */
    private final BlockingQueue<RecordedRequest> asked = new LinkedBlockingQueue<>();
    /**
     * volatile because the dispatcher thread reads it per request while a test may change it.
     */
    private volatile String answer = TRENDS;

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request);
                return new MockResponse().setBody(answer);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // Member 5 becomes current; the trend request's memberId must match it.
        new ScaleDao().setCurrentMemberId(5);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Opens the trend pages and returns the day page, once its first answer is shown. */
    private View openDayPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PPScaleTrendFragment trend = PPScaleTrendFragment.newInstance();
        // commitNow creates the pager's view at once; laying it out and idling then let the pager
        // create its pages.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trend).commitNow();
        layOut(trend.requireView());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment day = null;
        // Pages are told apart by their SEARCHTYPE argument, not by their position in the manager.
        for (Fragment page : trend.getChildFragmentManager().getFragments()) {
            if (page.requireArguments().getInt(PPScaleTrendTypeFragment.SEARCHTYPE) == 1) {
                day = page;
            }
        }
        View view = day.requireView();
        layOut(view);
        return view;
    }

    private static void layOut(View view) {
        // EXACTLY specs give match_parent children a real size, so the chart and the lists can lay
        // out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theDayPageShowsTheNewestAverageAndTheTappedFigure() throws Exception {
        View page = openDayPage();
        // Waits for the newest day's 65.5, since the answer arrives off the main thread.
        waitFor(() -> text(page, R.id.tv_weight).equals("65.5"));
        assertTrue(asked.peek().getPath().startsWith("/bodyScale/getBodyTrends?memberId=5&searchType="));

        // The axis runs 5 past the range (76 to 55); its odd span puts the middle at 65.5.
        assertEquals("76kg", text(page, R.id.tv_max_value));
        assertEquals("55kg", text(page, R.id.tv_min_value));
        assertEquals("65.5kg", text(page, R.id.tv_mid_value));
        // The label follows the newest average's createTime.
        assertEquals("2023年11月15日 数据记录", text(page, R.id.tv_record_time));
        RecyclerView cards = page.findViewById(R.id.rv_body_detail);
        // Two cards, one for each entry of the newest day's aveValueList.
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 400);
        View first = cards.getChildAt(0);
        assertEquals("-0.5kg", text(first, R.id.tv_point_tip));
        // A failed average (-1) shows "--" and neither tip nor arrow.
        View failed = cards.getChildAt(1);
        assertEquals("--", text(failed, R.id.tv_item_value));
        assertEquals(View.INVISIBLE, failed.findViewById(R.id.tv_point_tip).getVisibility());

        // Dragging the chart one step right brings the day before under its centre.
        View chart = page.findViewById(R.id.scroll_chart_trend);
        // One step is 56 dp converted to pixels with the display density, so the drag covers one
        // day at any density.
        float step = 56 * chart.getResources().getDisplayMetrics().density;
        // A full down, move and up sequence; the values are checked only after the up.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500 + step, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 500 + step, 100, 0));
        assertEquals("66.0", text(page, R.id.tv_weight));
        assertEquals("2023年11月14日 数据记录", text(page, R.id.tv_record_time));
        // The older day's aveValueList is empty, so no cards remain.
        assertEquals(0, cards.getAdapter().getItemCount());

        // Tapping the body fat tag asks for that figure; it has no averages, so its axis is 3 past
        // the range, held at 0, and four empty cards stand in.
        ViewGroup tags = page.findViewById(R.id.keyword_tagview);
        assertEquals("体脂率", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();
        waitFor(() -> text(page, R.id.tv_max_value).equals("23%"));
        // The new request keeps searchType 1 and adds itemType=2; anyMatch is used since the queue
        // still holds the earlier requests.
        assertTrue(asked.stream().anyMatch(r -> r.getPath().endsWith("searchType=1&itemType=2")));
        assertEquals("0%", text(page, R.id.tv_min_value));
        assertEquals("--", text(page, R.id.tv_weight));
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_default_data).getVisibility());
        assertEquals(4, cards.getAdapter().getItemCount());
    }

    /**
     * The trailing "&" keeps searchType 3 from also counting a longer value such as 31.
     */
    private long askedFor(int searchType) {
        return asked.stream().filter(r -> r.getPath().contains("searchType=" + searchType + "&")).count();
    }

    @Test
    public void afterARotationChoosingATabRefreshesItsShownPage() throws Exception {
        org.robolectric.android.controller.ActivityController<FragmentActivity> host =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PPScaleTrendFragment.newInstance()).commitNow();
        // One month request before the rotation, so the counts after it start from 1.
        waitFor(() -> askedFor(3) == 1);

        // The month page brought back by the rotation asks once for itself, and once more when
        // its tab is chosen.
        host.recreate();
        waitFor(() -> askedFor(3) == 2);
        // recreate builds a new activity, so the pager is looked up again in the new one's
        // fragment manager.
        Fragment trend = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((com.google.android.material.tabs.TabLayout) trend.requireView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(() -> askedFor(3) == 3);
    }

    @Test
    public void aFailedAnswerShowsTheErrorAndRetryAsksAgain() throws Exception {
        // Set before opening, so the first answer is a failure: ret 1 with null data and a
        // message.
        answer = "{\"ret\":\"1\",\"msg\":\"暂无该成员\",\"data\":null}";
        View page = openDayPage();
        waitFor(() -> page.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.layout_success).getVisibility());
        assertEquals("暂无该成员", text(page, R.id.tv_error));

        // Restored before the retry; the dispatcher reads the field per request, so the retry gets
        // the trends.
        answer = TRENDS;
        page.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> page.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        assertEquals("65.5", text(page, R.id.tv_weight));
    }
}
