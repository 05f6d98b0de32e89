/*
 * Drives the transaction list screen against a local MockWebServer. It checks that transactions
 * are grouped under month headers with the newest first, how a list row is bound and opens the
 * detail screen, the empty view and the reload by type, and how scrolling to the bottom loads the
 * next page after the last transaction shown. The adapter's display list mixes header rows and
 * transaction rows, so indexes below count headers too.
 */
package co.evterix.wallet.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.grouter.GRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.ServerConfig;
import co.evterix.wallet.R;
import co.evterix.wallet.bean.TransactionDetail;
import co.evterix.wallet.ui.adapter.WalletTransactionAdapter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTransactionsActivityTest {
    /**
     * A new server for each test instance. Its queued answers are served in arrival order.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.start();
        // The list request is sent while the screen is created in open(), so the server has to be
        // configured first.
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        // Frees the port once each test ends.
        server.shutdown();
    }

    /**
     * The recorded start of the router URL gives the intent the activity is built with.
     */
    private static WalletTransactionsActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        GRouter.getInstance().startActivity(app, "priradex://wallet_transaction_list");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WalletTransactionsActivity.class, intent).setup().get();
    }

    @Test
    public void theTransactionsAreListedByMonthNewestFirstAndATappedOneOpens() throws Exception {
        // The response lists transaction 2 first, but transaction 1 has the later time. The two
        // times fall in different months.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":["
                + "{\"transNumber\":2,\"transAmount\":-300,\"transType\":4,\"transDesc\":\"Bet class\",\"transTime\":1702598400},"
                + "{\"transNumber\":1,\"transAmount\":1500,\"transType\":1,\"transDesc\":\"Recharge\",\"transTime\":1705276800}]}"));
        WalletTransactionsActivity activity = open();
        // Two transactions in two months give 4 rows: one header and one transaction for each
        // month.
        waitFor(() -> activity.adapter.getListCount() == 4);

        List<TransactionDetail> rows = activity.adapter.getDisplayList();
        assertTrue(rows.get(0) instanceof WalletTransactionAdapter.MonthHeader);
        // Index 1 holds transaction 1, so the later transaction is listed first even though the
        // response had it second.
        assertEquals(1, rows.get(1).getTransNumber());
        assertTrue(rows.get(2) instanceof WalletTransactionAdapter.MonthHeader);
        assertEquals(2, rows.get(3).getTransNumber());
        assertEquals(View.GONE, activity.layout_empty.getVisibility());

        WalletTransactionAdapter.TransactionVH row = (WalletTransactionAdapter.TransactionVH)
                activity.adapter.onCreateViewContentHolder(new FrameLayout(activity), 0);
        activity.adapter.onBindViewContentHolder(row, 3);
        assertEquals("Bet class", row.tv_trans_type.getText().toString());
        // -300 fen is shown as -3.00, with its sign.
        assertEquals("-3.00", row.tv_trans_amount.getText().toString());
        tap(row.itemView.findViewById(R.id.layout_wallet_transaction));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletTransactionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole transaction as JSON in the transaction_json extra.
        assertTrue(detail.getStringExtra("transaction_json").contains("\"transNumber\":2"));
    }

    @Test
    public void noTransactionsShowTheEmptyViewAndATypeReloadsThem() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        WalletTransactionsActivity activity = open();

        // The first load sends no transType parameter.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/wallet/listUserTransDetails"));
        // An empty data array shows the empty view once the answer is handled.
        waitFor(() -> activity.layout_empty.getVisibility() == View.VISIBLE);

        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"data\":[]}"));
        // Tapping the type label opens the type chooser; the answer for the reload it causes is
        // queued before the tap.
        tap(activity.tvTransType);
        ViewGroup types = activity.view_trans_type_select;
        // Child 4 of the chooser is the type that reloads with transType=4, and the label takes
        // that child's text.
        tap(types.getChildAt(4));
        assertEquals("消费", activity.tvTransType.getText().toString());
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/wallet/listUserTransDetails?transType=4"));
        // Picking a type also closes the chooser.
        assertEquals(View.GONE, activity.layout_trans_type_select.getVisibility());
    }

    /**
     * Builds a response with transactions numbered from `from` down to `to`, each one second later
     * than the next. For example, rows(20, 11) gives 10 transactions, 20 down to 11, all within
     * the same month.
     */
    private static String rows(int from, int to) {
        StringBuilder rows = new StringBuilder();
        for (int number = from; number >= to; number--) {
            // A comma goes before every entry except the first, which keeps the array valid JSON.
            rows.append(rows.length() == 0 ? "" : ",").append("{\"transNumber\":").append(number)
                    .append(",\"transAmount\":100,\"transType\":1,\"transTime\":").append(1702598400 + number).append('}');
        }
        return "{\"ret\":0,\"data\":[" + rows + "]}";
    }

    @Test
    public void aFullPageLoadsTheNextAfterItsLastTransactionAndAddsItBelow() throws Exception {
        server.enqueue(new MockResponse().setBody(rows(20, 11)));
        WalletTransactionsActivity activity = open();
        server.takeRequest(5, TimeUnit.SECONDS);
        // 10 transactions in one month make 11 rows, because one header comes first.
        waitFor(() -> activity.adapter.getListCount() == 11);

        server.enqueue(new MockResponse().setBody(rows(10, 9)));
        // Calls the bottom-scroll callback directly, since the test cannot scroll the list.
        activity.mSwipeRefreshView.getPullUpSwipeRefreshLayout().onScrolledToBottom();
        // The next page is requested after transaction 11, the last one shown.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("/wallet/listUserTransDetails?lastTransNumber=11"));
        // The two new transactions join the same month, so no header is added: 11 + 2 = 13 rows.
        waitFor(() -> activity.adapter.getListCount() == 13);
        // Index 1, just below the header, still holds transaction 20, so the new page went below
        // the old one.
        assertEquals(20, activity.adapter.getTransaction(1).getTransNumber());
        assertEquals(9, activity.adapter.getLastTransNumber());
    }
}
