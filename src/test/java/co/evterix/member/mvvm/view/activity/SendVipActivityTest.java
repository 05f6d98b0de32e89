/*
 * Drives sending a membership as a gift: a local server answers the give offers, card, friend
 * list, user search, message check, order and status. The helper opens the send screen from the
 * member centre, searches for Cy, picks that row, writes a message and taps send with Alipay. The
 * prePay form bodies are recorded, and the sensitive flag decides the message check's answer. One
 * test therefore expects an order and the sent screen, the other a refusal toast and no order.
 */
package co.evterix.member.mvvm.view.activity;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.tap;
import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.ServerConfig;
import co.evterix.user.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Giving a membership, from the member centre's send row, against the member and search hosts on a local server. */
@RunWith(RobolectricTestRunner.class)
public class SendVipActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled on the server's thread and read by the test, hence a copy-on-write list.
     */
    private final List<String> orders = new CopyOnWriteArrayList<>();
    /**
     * Set by the test and read by the dispatcher on the server's thread, so volatile.
     */
    private volatile boolean sensitive;

    @Before
    public void pointTheHostsAtTheLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body;
                if (path.startsWith("/member/give/goodsList")) {
                    body = "[{\"goodsId\":\"g3\",\"title\":\"3 months\",\"price\":5000}]";
                } else if (path.startsWith("/member/give/cardList")) {
                    // Card c1 is what later goes out as cardId.
                    body = "{\"cardId\":\"c1\",\"imgUrl\":\"\"}";
                } else if (path.startsWith("/member/give/friendList")) {
                    // The friend list first fills the user list with Bo, so a count of one alone
                    // cannot show that the search has answered.
                    body = "[{\"type\":\"user\",\"itemId\":9,\"name\":\"Bo\"}]";
                } else if (path.contains("tag/searchByTypes")) {
                    // Cy's itemId 12 becomes toUid once the row is picked.
                    body = "{\"user\":[{\"type\":\"user\",\"itemId\":12,\"name\":\"Cy\"}]}";
                } else if (path.startsWith("/member/give/checkSensitiveWords")) {
                    // The flag goes in as a bare boolean.
                    body = "{\"hasSensitiveWords\":" + sensitive + "}";
                } else if (path.startsWith("/member/order/prePay")) {
                    orders.add(request.getBody().readUtf8());
                    body = "{\"orderId\":\"o8\",\"alipayOrderSign\":\"sign\"}";
                } else if (path.startsWith("/member/order/status")) {
                    // Always answers paid, so a sent order completes.
                    body = "{\"status\":1}";
                } else {
                    return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\"}");
                }
                // Wraps each known answer's data in a ret 0 envelope; other paths already got an
                // envelope with no data.
                return new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"data\":" + body + "}");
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

    private static void tapRow(RecyclerView list, int position) {
        // Measures and lays out at a fixed 1080 by 1000 so the list binds its rows; without a
        // layout pass findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The member centre's send row opens the screen; a user is searched and picked, a message written and Alipay chosen. */
    private SendVipActivity sendToASearchedUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.MemberCenterActivity().start(app);
        MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        tap(centre.findViewById(R.id.layout_vip_send));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        SendVipActivity activity = Robolectric.buildActivity(SendVipActivity.class, intent).setup().get();
        RecyclerView users = activity.findViewById(R.id.rv_send_users);
        // Ready once the friend list and the offer list each hold one entry.
        waitFor(() -> users.getAdapter().getItemCount() == 1
                && ((RecyclerView) activity.findViewById(R.id.rv_send_goods)).getAdapter().getItemCount() == 1);

        ((EditText) activity.findViewById(R.id.et_search_user)).setText("Cy");
        tap(activity.findViewById(R.id.btn_search_user));
        // Waits on the name as well as the count, since Bo's row also makes a count of one.
        waitFor(() -> users.getAdapter().getItemCount() == 1 && "Cy".equals(((co.evterix.member.adapter.SearchResultListAdapter) users.getAdapter()).getItem(0).getName()));
        tapRow(users, 0);
        // Picking the row shows the receiver's name.
        assertEquals("Cy", ((TextView) activity.findViewById(R.id.tv_send_to)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_give_words)).setText("happy run");
        tap(activity.findViewById(R.id.rb_pay_alipay));
        tap(activity.findViewById(R.id.btn_send));
        return activity;
    }

    @Test
    public void aPaidGiftOpensTheSentScreenForTheSearchedUser() throws Exception {
        SendVipActivity activity = sendToASearchedUser();
        waitFor(activity::isFinishing);
        // Holds g3 at 5000, toUid 12 from Cy, card c1, and the message with its space encoded as
        // %20.
        assertEquals("goodsId=g3&payPlatform=1&verifyCode=&price=5000&toUid=12&cardId=c1&giveWords=happy%20run", orders.get(0));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrSendSuccessActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(2, sent.getIntExtra("success_tag", 0));
        // toUid is passed on as a string.
        assertEquals("12", sent.getStringExtra("toUid"));
    }

    /** A message the host finds words not allowed in makes no order. */
    @Test
    public void aMessageWithWordsNotAllowedMakesNoOrder() throws Exception {
        sensitive = true;
        SendVipActivity activity = sendToASearchedUser();
        // The toast shows the message check answered.
        waitFor(() -> "留言含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        // No prePay body was recorded, so no order was asked for.
        assertTrue(orders.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
