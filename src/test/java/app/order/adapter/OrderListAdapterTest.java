/*
 * Checks the order list adapter's rows inside a Robolectric activity. Orders are built from JSON
 * with Gson, handed to the adapter, and read back through getView and the row's text views. One
 * test covers the event-name fallback, the status texts, row reuse and the select callback; the
 * other covers the stock-accepted status.
 */
package app.order.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.evterix.qiyukf.R;
import co.evterix.qiyukf.bean.QiyukfOrder;

/** The order rows: the event's name (the marathon's before the activity's), the status badge, and the select button handing on its row's order. */
@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest {

    /**
     * marathon is pasted into the JSON unquoted, so callers pass it already quoted or as the
     * literal null. That gives three cases: a name, a JSON null and an empty string. activityName
     * is always Night run, and createTime is a fixed millisecond stamp.
     */
    private static QiyukfOrder order(String id, String marathon, String status) {
        return new Gson().fromJson("{\"orderId\":\"" + id + "\",\"createTime\":1700000000000,\"marathonName\":" + marathon
                + ",\"activityName\":\"Night run\",\"status\":\"" + status + "\"}", QiyukfOrder.class);
    }

    private static String text(View row, int id) {
        // The cast is unchecked, so id must name a TextView inside the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheEventAndStatusAndHandOnTheSelectedOrder() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderListAdapter adapter = new OrderListAdapter(host);
        // A1 has a marathon name and is paid, A2 has a null name and is delivered, and A3 has an
        // empty name and is canceled.
        adapter.setOrders(Arrays.asList(order("A1", "\"City Marathon\"", OrderListAdapter.STATUS_PAID),
                order("A2", "null", OrderListAdapter.STATUS_DELIVERED), order("A3", "\"\"", OrderListAdapter.STATUS_CANCELED)));
        List<QiyukfOrder> selected = new ArrayList<>();
        adapter.setOnSelectClickListener(selected::add);
        FrameLayout parent = new FrameLayout(host);

        // A null convertView makes the adapter inflate a new row.
        View paid = adapter.getView(0, null, parent);
        assertEquals("订单号：A1", text(paid, R.id.tv_item_order_id));
        assertEquals("City Marathon", text(paid, R.id.tv_item_order_meter));
        assertEquals("待发货", text(paid, R.id.tv_item_order_state));
        // The first row is passed back as convertView, and assertSame shows it is reused. Every
        // field must therefore be rebound: row 0's marathon name must not survive when row 1 falls
        // back to the activity name.
        View delivered = adapter.getView(1, paid, parent);
        assertSame(paid, delivered);
        assertEquals("Night run", text(delivered, R.id.tv_item_order_meter));
        assertEquals("已发货", text(delivered, R.id.tv_item_order_state));
        // The third order has an empty marathon name, but only its status text is checked here.
        assertEquals("已取消", text(adapter.getView(2, null, parent), R.id.tv_item_order_state));

        // The button belongs to the reused row after it was bound to position 1, so the listener
        // receives A2, not A1.
        delivered.findViewById(R.id.tv_select_order).performClick();
        assertEquals(1, selected.size());
        assertEquals("A2", selected.get(0).getOrderId());
    }

    @Test
    public void anOrderTheStockTookShowsAsAccepted() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderListAdapter adapter = new OrderListAdapter(host);
        // STOCK_ACCEPTED is passed as a plain string rather than an adapter constant, and it gets
        // its own status text.
        adapter.setOrders(Arrays.asList(order("A4", "\"City Marathon\"", "STOCK_ACCEPTED")));

        assertEquals("已接单", text(adapter.getView(0, null, new FrameLayout(host)), R.id.tv_item_order_state));
    }
}
