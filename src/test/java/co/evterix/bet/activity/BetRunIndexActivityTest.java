/*
 * Reaches the bet run index from the discover tab's more-classes button and checks its class list.
 * A dispatcher fills that list per request: dataType=2 yields one points class, any other list
 * request yields one ordinary class, and every list path is recorded. Each section is listed under
 * a header. Tapping a class opens its detail page, the create button opens the create form, and a
 * picked filter is sent as query bounds.
 */
package co.evterix.bet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.ServerConfig;
import co.evterix.bet.R;
import co.evterix.bet.adapter.BetRunClassListAdapter;
import co.evterix.middleware.fragment_v5.HomeDiscoverFragmentV5;
import co.evterix.middleware.fragment_v5.ShadowGifViewUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The bets' index, opened from the discover tab's "more classes", against the bet host on a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class BetRunIndexActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written by the dispatcher on the server's thread and read by waitFor on the test thread,
     * hence a copy-on-write list.
     */
    private final List<String> listRequests = new CopyOnWriteArrayList<>();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data = "[]";
                if (path.startsWith("/betrun/class/list")) {
                    listRequests.add(path);
                    data = path.contains("dataType=2") ? "[{\"classId\":6,\"classKind\":2,\"title\":\"Points 5K\"}]"
                            : "[{\"classId\":9,\"classKind\":1,\"title\":\"Morning 10K\"}]";
                }
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at a fixed 1080×2000 so that view holders get bound;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private BetRunIndexActivity open() throws Exception {
        // An empty host activity carries the discover fragment, whose button starts the index;
        // commitNow attaches the fragment at once, so its view exists for the tap.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeDiscoverFragmentV5 tab = new HomeDiscoverFragmentV5();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tap(tab.getView().findViewById(co.evterix.middleware.R.id.layout_more_bet));
        // Builds the index from the intent the tap started, so the extras the discover tab passes
        // are used.
        Intent intent = shadowOf(host).getNextStartedActivity();
        BetRunIndexActivity index = Robolectric.buildActivity(BetRunIndexActivity.class, intent).setup().get();
        RecyclerView classes = index.findViewById(R.id.rv_bet_class_joyvalue);
        // Four rows: a header and a class for each of the two list responses.
        waitFor(() -> ((BetRunClassListAdapter) classes.getAdapter()).getData().size() == 4);
        return index;
    }

    @Test
    public void theRecommendedAndOtherClassesAreListedAPointsClassOpensItsPageAndCreatingIsReached() throws Exception {
        BetRunIndexActivity index = open();
        RecyclerView classes = index.findViewById(R.id.rv_bet_class_joyvalue);
        // Row 0 is the recommended header and row 1 the class from the dataType=2 reply; rows 2
        // and 3 are the ordinary header and its class.
        assertEquals("推荐跑班", text(row(classes, 0), R.id.tv_tips));
        assertEquals("Points 5K", text(row(classes, 1), R.id.tv_title));
        assertEquals("普通跑班", text(row(classes, 2), R.id.tv_tips));
        assertEquals("Morning 10K", text(row(classes, 3), R.id.tv_title));

        tap(row(classes, 1));
        Intent page = shadowOf(index).getNextStartedActivity();
        assertEquals(BetClassDetailV2Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(6, page.getIntExtra("class_id", 0));

        tap(index.findViewById(R.id.btn_create_class));
        assertEquals(BetCreateClassL1Activity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /** A filter picked in the dialog goes to the server and marks the filter button. */
    @Test
    public void aPickedFilterAsksForTheClassesInItsBounds() throws Exception {
        BetRunIndexActivity index = open();
        // Forgets the requests of the first load, so only those sent after the filter are counted.
        listRequests.clear();
        tap(index.findViewById(R.id.tv_filter_bet));
        // The filter dialog is the latest dialog shown; its run-count spinner is set to item 1 and
        // its meter spinner to item 3.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.sp_run_num)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.sp_run_meter)).setSelection(3);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits for two list requests after the filter, matching the two the first load made.
        waitFor(() -> listRequests.size() == 2);
        // Items 1 and 3 of the spinners become checkinTimesTo=10 and dayRunMeterFrom=5000 in the
        // first of those requests.
        assertTrue(listRequests.get(0), listRequests.get(0).contains("checkinTimesTo=10&dayRunMeterFrom=5000"));
        // The filter button shows that a filter is set by being selected.
        assertTrue(index.findViewById(R.id.tv_filter_bet).isSelected());
    }
}
